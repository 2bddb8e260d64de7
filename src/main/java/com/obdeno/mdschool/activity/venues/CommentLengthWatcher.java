/*
 * Warns with a toast once the venue comment text reaches 100 characters; the other two watcher
 * callbacks do nothing.
 */
package com.obdeno.mdschool.activity.venues;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.view.ToastHelper;

class CommentLengthWatcher implements TextWatcher {
	final VenuesNewDetailsActivity activity;

	CommentLengthWatcher(VenuesNewDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
		
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
		// This runs on every change, so each further edit at or past 100 characters, deletions
		// included, shows the toast again.
		if (arg0.toString().length() >= 100) {
			ToastHelper.getInstance(this.activity).show("亲，评论最多可以输入100个字哦~");
		}
		
	}

}
