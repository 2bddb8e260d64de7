/*
 * Deletes the shown system message from local storage, keyed by its date, and then closes the
 * detail screen; it serves as the return button for type 21.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.db.LocalDataStore;

class DeleteAndFinishClickListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	DeleteAndFinishClickListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new LocalDataStore(activity).deleteSystemMessage(activity.message.date);
		activity.finish();
	}
}
