package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Hides the login page that slid out. */
class SwitchAnimationListener implements Animation.AnimationListener {
	final Login2NewActivity activity;
	final View fromView;
	final View toView;

	SwitchAnimationListener(Login2NewActivity activity, View fromView, View toView) {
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
