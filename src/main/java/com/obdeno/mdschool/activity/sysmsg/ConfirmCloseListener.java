/*
 * Closes the message detail screen from the single confirm button shown for type 2 messages.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class ConfirmCloseListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	ConfirmCloseListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
