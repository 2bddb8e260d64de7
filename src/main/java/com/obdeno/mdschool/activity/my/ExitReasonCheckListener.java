/*
 * Radio-group listener for the exit dialog that stores a preset reason string in
 * MySportActivity.otherReason, which ExitSportConfirmListener then sends.
 */
package com.obdeno.mdschool.activity.my;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.obdeno.mdschool.R;

/**
 * 退出原因选择
 */
class ExitReasonCheckListener implements
		RadioGroup.OnCheckedChangeListener {

	final MySportActivity activity;
	final EditText dialog_text;

	ExitReasonCheckListener(MySportActivity activity, EditText dialog_text) {
		this.activity = activity;
		this.dialog_text = dialog_text;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clears the typed reason so that a chosen preset wins; the confirm listener reads the
		// text only when otherReason is empty.
		dialog_text.setText("");
		// An unmatched id leaves otherReason unchanged.
		switch (checkedId) {
		case R.id.radio1:
			activity.otherReason = activity.getResources().getString(
					R.string.exitReason1);
			break;
		case R.id.radio2:
			activity.otherReason = activity.getResources().getString(
					R.string.exitReason2);
			break;
		case R.id.radio3:
			activity.otherReason = activity.getResources().getString(
					R.string.exitReason3);
			break;
		}
	}
}
