/*
 * Closes the system message detail screen when clicked, without changing any stored message data.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class CancelClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	CancelClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
