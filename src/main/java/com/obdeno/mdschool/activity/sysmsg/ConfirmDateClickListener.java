/*
 * On click, deletes the current system message from local storage and then finishes the detail
 * screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class ConfirmDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	ConfirmDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The message's date value is the key used for the deletion.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
