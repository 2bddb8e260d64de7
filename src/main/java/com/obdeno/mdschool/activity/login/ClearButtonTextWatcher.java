/*
 * Shows the clear button of RegisteredNewActivity while its phone field holds any text and hides
 * it when the field is empty, re-attaching the activity as click listener on each change.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 输入...显示x的按钮 */
class ClearButtonTextWatcher implements TextWatcher {

	final RegisteredNewActivity activity;

	ClearButtonTextWatcher(RegisteredNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// Reads the activity's phone field directly rather than the callback arguments, so the
		// result reflects that field whichever view fired the change.
		if (activity.phoneEdit.length() > 0) {
			activity.nameDeleteText.setVisibility(View.VISIBLE);
			activity.nameDeleteText.setOnClickListener(activity);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the row does not shift as
			// text appears or disappears.
			activity.nameDeleteText.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
