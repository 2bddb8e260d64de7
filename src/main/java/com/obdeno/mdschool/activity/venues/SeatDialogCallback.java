/*
 * Refreshes the seat grid and the activity's selection once the fight notice dialog returns a
 * result, whatever the result text is.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.dialog.VenuesNoticeDialog;

class SeatDialogCallback implements VenuesNoticeDialog.VenueNoticeListener{
	
	final SeatClickListener parent;
	SeatDialogCallback(SeatClickListener parent){
		this.parent = parent;
	}
	
	@Override
	public void onResult(String result) {
		this.parent.adapter.notifyDataSetChanged();
		parent.adapter.activity.refreshSelection();
	}

}
