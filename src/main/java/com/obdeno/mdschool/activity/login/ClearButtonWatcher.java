package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Shows a field's clear button while the field holds text. */
abstract class ClearButtonWatcher implements TextWatcher {
	/** The clear button, looked up when the text changes. */
	abstract View clearButton();

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		clearButton().setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void afterTextChanged(Editable s) {
	}
}
