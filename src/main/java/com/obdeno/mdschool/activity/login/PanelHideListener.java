package com.obdeno.mdschool.activity.login;

import android.view.animation.Animation;

/** End of the incoming panel's slide: the panel is already visible, so nothing is left to do. */
class PanelHideListener implements Animation.AnimationListener {
	final CompleteInfoActivity activity;

	PanelHideListener(CompleteInfoActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
	}
}
