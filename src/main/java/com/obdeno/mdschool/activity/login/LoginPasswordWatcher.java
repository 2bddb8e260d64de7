package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button of passwordEdit while it holds text. */
class LoginPasswordWatcher implements TextWatcher {
	final NewLoginActivity activity;

	LoginPasswordWatcher(NewLoginActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.passwordDelete.setVisibility(activity.passwordEdit.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
