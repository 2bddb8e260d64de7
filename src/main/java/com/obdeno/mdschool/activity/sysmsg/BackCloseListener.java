/*
 * Closes the message detail screen when the return button of a type 23 message is pressed.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class BackCloseListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	BackCloseListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
