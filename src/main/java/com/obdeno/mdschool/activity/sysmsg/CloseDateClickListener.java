/*
 * On click, removes the shown system message from local storage and then closes the detail screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class CloseDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	CloseDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// The stored message is removed by its date field rather than by an id.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
