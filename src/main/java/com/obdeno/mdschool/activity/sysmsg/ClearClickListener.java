/*
 * Opens the clear-all confirmation dialog of the system message list when the right title button
 * is tapped.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class ClearClickListener implements View.OnClickListener 
{
	final SysMessageActivity activity;

	ClearClickListener(SysMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showClearDialog();
	}
}
