/*
 * Handles the answer of the clear-all dialog. Only the confirm result clears the stored system
 * messages and redraws the list; any other result leaves them untouched.
 */
package com.obdeno.mdschool.activity.sysmsg;

import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class ClearConfirmListener implements JoinClubDialog.JoinClubListener 
{
	final SysMessageActivity activity;

	ClearConfirmListener(SysMessageActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onResult(String result) {
		if (result.equals("join_club_ok")) {
			LocalDataStore dataStore = new LocalDataStore(activity.getApplicationContext());
			dataStore.clearSystemMessages();
			activity.refreshList();
		}
	}
}
