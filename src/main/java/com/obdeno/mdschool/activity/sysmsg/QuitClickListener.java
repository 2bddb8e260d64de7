/*
 * Finishes the system message detail screen on click, without touching storage or the network.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

class QuitClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QuitClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
