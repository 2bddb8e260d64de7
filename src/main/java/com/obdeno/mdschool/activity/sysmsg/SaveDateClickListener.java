/*
 * On click, removes the current system message from local storage and then finishes the detail
 * screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class SaveDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	SaveDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The message's date field is the deletion key.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
