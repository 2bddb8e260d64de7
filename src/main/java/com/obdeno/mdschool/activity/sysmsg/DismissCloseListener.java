/*
 * Closes the message detail screen from the single confirm button shown for type 4 messages.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class DismissCloseListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	DismissCloseListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
