/*
 * After each change of the appointment text, shows a toast while the text is longer than 22
 * characters.
 */
package com.obdeno.mdschool.activity.appointments;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

/** Warns once the appointment text passes the 22 characters the create button accepts. */
class ContentTextWatcher implements TextWatcher {
	final AppointmentsCreatActivity activity;

	ContentTextWatcher(AppointmentsCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The test is strictly greater: 22 characters pass and 23 warn. Every further change while
		// over 22 warns again; the input itself is not cut.
		if (activity.contentInput.getText().toString().length() > 22) {
			ToastHelper.getInstance(activity).show("约的内容最多为22个字");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
