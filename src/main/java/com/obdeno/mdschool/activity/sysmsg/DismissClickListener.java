/*
 * Finishes the system message detail screen on click; no storage or network work is done.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class DismissClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	DismissClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
