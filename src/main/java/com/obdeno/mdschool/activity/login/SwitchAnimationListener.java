package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Hides the login page that slid out. */
class SwitchAnimationListener extends PageSlideAnimListener {
	SwitchAnimationListener(Login2NewActivity activity, View fromView, View toView) {
		super(activity, fromView, toView);
	}
}
