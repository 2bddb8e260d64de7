package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Hides the first page once it has slid out. */
class PageSlideOutListener implements Animation.AnimationListener {
	final RegisteredTestActivity activity;

	PageSlideOutListener(RegisteredTestActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.view1.setVisibility(View.GONE);
	}
}
