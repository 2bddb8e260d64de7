/*
 * Copies text typed into the editable "other" row of SportSiteAdapter into the prosetName of the
 * project at the captured position. The typed name then replaces that project's default label
 * wherever the list is read.
 */
package com.obdeno.mdschool.adapter.sport;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.util.StringUtil;

class OtherTextWatcher implements TextWatcher {
	final int position;
	final SportSiteAdapter adapter;

	OtherTextWatcher(final SportSiteAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void afterTextChanged(final Editable s) {
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start,
			final int before, final int count) {
        // Empty text is ignored, so clearing the field leaves the last non-empty name in the
        // project.
        if (!StringUtil.isEmpty(s + "")) {
            adapter.projects.get(position).setProsetName(s + "");
        }
	}
}
