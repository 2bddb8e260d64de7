/*
 * Checks the comment field's length after each change and shows a toast while it holds 100 or more
 * characters.
 */
package com.obdeno.mdschool.activity.appointments;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

/** Warns when the comment reaches the 100 characters the field accepts. */
class CommentTextWatcher implements TextWatcher {
	final AppointmentsDetailActivity activity;

	CommentTextWatcher(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Reads the field itself rather than s. Every change at the limit warns again, including a
		// deletion that leaves exactly 100. Example: 99 characters plus one gives 100 and warns.
		if (activity.contentEdit.getText().toString().length() >= 100) {
			ToastHelper.getInstance(activity).show("亲，评论最多可以输入100个字哦~");
		}
	}

	@Override
	public void afterTextChanged(Editable s) {}
}
