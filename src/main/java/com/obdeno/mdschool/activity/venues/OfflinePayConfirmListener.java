/*
 * Result callback for the offline-payment notice dialog raised from a seat click; it holds that
 * seat listener.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class OfflinePayConfirmListener implements JoinClubDialog.JoinClubListener{

	final SeatClickListener parent;
	OfflinePayConfirmListener(SeatClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onResult(String result) {

	}
}
