package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

/**
 * Closes the message detail screen from the single confirm button shown for type 3 messages.
 */
class OkCloseListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	OkCloseListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
