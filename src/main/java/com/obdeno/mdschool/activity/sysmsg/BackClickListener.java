/*
 * Closes the system message detail screen when the view is clicked, leaving stored messages
 * untouched.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class BackClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	BackClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
