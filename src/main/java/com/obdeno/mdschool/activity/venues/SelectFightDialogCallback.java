/*
 * Dialog result callback bound to the fight venue selection screen; it holds that activity for its
 * result handler.
 */
package com.obdeno.mdschool.activity.venues;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class SelectFightDialogCallback implements JoinClubDialog.JoinClubListener{
	final SelectFightVenuesActivity activity;

    SelectFightDialogCallback(SelectFightVenuesActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onResult(String result) {}
}
