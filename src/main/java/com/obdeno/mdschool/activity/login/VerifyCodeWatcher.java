package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Shows the clear button of verifyCodeEdit while it holds text. */
class VerifyCodeWatcher extends ClearButtonWatcher {
	final NewLoginActivity activity;

	VerifyCodeWatcher(NewLoginActivity activity) {
		this.activity = activity;
	}

	View clearButton() {
		return activity.verifyCodeDelete;
	}
}
