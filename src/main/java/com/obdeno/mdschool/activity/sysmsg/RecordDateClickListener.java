/*
 * On click, deletes the displayed system message from local storage and then closes the detail
 * screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class RecordDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	RecordDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The stored message is located by its date field for deletion.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
