package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Hides the wizard page that slid out. */
class PageSlideAnimListener implements Animation.AnimationListener {
	final RegisteredNewActivity activity;
	final View fromView;
	final View toView;

	PageSlideAnimListener(RegisteredNewActivity activity, View fromView, View toView) {
		this.activity = activity;
		this.fromView = fromView;
		this.toView = toView;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		fromView.setVisibility(View.GONE);
	}
}
