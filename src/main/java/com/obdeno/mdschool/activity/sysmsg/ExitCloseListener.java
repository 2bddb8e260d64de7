/*
 * Closes the message detail screen from the single confirm button shown for type 5 messages.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class ExitCloseListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	ExitCloseListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
