/*
 * On click, deletes the displayed system message from local storage and then closes the detail
 * screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class LogDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	LogDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The deletion is keyed by the message's date field.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
