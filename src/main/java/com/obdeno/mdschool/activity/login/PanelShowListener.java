package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Hides the panel that slid out once the other one is shown. */
class PanelShowListener implements Animation.AnimationListener {
	final CompleteInfoActivity activity;
	final View fromView;
	final View toView;

	PanelShowListener(CompleteInfoActivity activity, View fromView, View toView) {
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
