package com.obdeno.mdschool.activity.login;

import android.view.View;

/** Shows the clear button of passwordEdit while it holds text. */
class LoginPasswordWatcher extends ClearButtonWatcher {
	final NewLoginActivity activity;

	LoginPasswordWatcher(NewLoginActivity activity) {
		this.activity = activity;
	}

	View clearButton() {
		return activity.passwordDelete;
	}
}
