package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button of phoneEdt while it holds text. */
class PhoneTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	PhoneTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.phoneDelete.setVisibility(activity.phoneEdt.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
