package com.obdeno.mdschool.activity.login;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

/** Hides the page that slid out (the wizard's, and the login and info screens' panels). */
class PageSlideAnimListener implements Animation.AnimationListener {
	final Activity activity;
	final View fromView;
	final View toView;

	PageSlideAnimListener(Activity activity, View fromView, View toView) {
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
