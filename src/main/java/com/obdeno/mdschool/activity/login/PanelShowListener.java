package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Hides the panel that slid out once the other one is shown. */
class PanelShowListener extends PageSlideAnimListener {
	PanelShowListener(CompleteInfoActivity activity, View fromView, View toView) {
		super(activity, fromView, toView);
	}
}
