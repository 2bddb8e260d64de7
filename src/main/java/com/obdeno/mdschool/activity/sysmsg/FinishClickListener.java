/*
 * Finishes the system message detail screen on click; stored messages are left as they are.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	FinishClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
