package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Shows the clear button of verifyCodeEdt while it holds text. */
class VerifyCodeTextWatcher extends ClearButtonWatcher {
	final RegisterActivity activity;

	VerifyCodeTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	View clearButton() {
		return activity.verifyCodeDelete;
	}
}
