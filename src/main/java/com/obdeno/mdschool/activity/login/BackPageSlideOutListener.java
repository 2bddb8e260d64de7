package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Hides the second page once it has slid out. */
class BackPageSlideOutListener implements Animation.AnimationListener {
	final RegisteredTestActivity activity;

	BackPageSlideOutListener(RegisteredTestActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.view2.setVisibility(View.GONE);
	}
}
