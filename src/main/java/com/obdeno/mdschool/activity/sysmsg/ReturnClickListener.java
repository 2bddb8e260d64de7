/*
 * Closes the system message detail screen when clicked; no stored data is changed.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class ReturnClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	ReturnClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
