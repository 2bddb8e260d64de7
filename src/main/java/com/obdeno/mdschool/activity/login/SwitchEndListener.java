package com.obdeno.mdschool.activity.login;

import android.view.View;
import android.view.animation.Animation;

/** Lets the login tabs switch again once the new page has slid in. */
class SwitchEndListener implements Animation.AnimationListener {
	final Login2NewActivity activity;

	SwitchEndListener(Login2NewActivity activity) {
		this.activity = activity;
	}

	public void onAnimationStart(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationEnd(Animation animation) {
		activity.canSwitch = true;
	}
}
