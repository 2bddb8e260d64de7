/*
 * Shows a warning toast whenever the sub-details comment box holds 100 or more characters after a
 * change; the before and after callbacks are empty.
 */
package com.obdeno.mdschool.activity.venues;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

class SubCommentLengthWatcher implements TextWatcher{
	
	final VenuesSubDetailsActivity activity;

	SubCommentLengthWatcher(VenuesSubDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The length is read from the edit field, not from s, so any change that leaves 100 or
		// more characters repeats the toast.
		if (this.activity.commentEdit.getText().toString().length() >= 100) {
			ToastHelper.getInstance(this.activity).show("亲，评论最多可以输入100个字哦~");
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
