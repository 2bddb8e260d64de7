package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class SubmitDateClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	SubmitDateClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		// Deletes this message locally by its date before ending the activity.
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}

}
