/*
 * Continues order submission after the join-club dialog: submitOrder runs only for the
 * join_club_ok result, and any other message is ignored.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class JoinClubDialogListener implements JoinClubDialog.JoinClubListener {
	final VenuesOrderConfirmationActivity activity;

	JoinClubDialogListener(VenuesOrderConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(String msg) {
		if (msg.equals("join_club_ok")) {
			this.activity.submitOrder();
		}
	}

}
