package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Shows the clear button of phoneEdt while it holds text. */
class PhoneTextWatcher extends ClearButtonWatcher {
	final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	View clearButton() {
		return activity.phoneDelete;
	}
}
