package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Shows the clear button of accountEdit while it holds text. */
class LoginAccountWatcher extends ClearButtonWatcher {
	final NewLoginActivity activity;

	LoginAccountWatcher(NewLoginActivity activity) {
		this.activity = activity;
	}

	View clearButton() {
		return activity.accountDelete;
	}
}
