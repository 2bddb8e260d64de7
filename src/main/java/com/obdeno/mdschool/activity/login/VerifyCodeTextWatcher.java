package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows the clear button of verifyCodeEdt while it holds text. */
class VerifyCodeTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	VerifyCodeTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		activity.verifyCodeDelete.setVisibility(activity.verifyCodeEdt.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
