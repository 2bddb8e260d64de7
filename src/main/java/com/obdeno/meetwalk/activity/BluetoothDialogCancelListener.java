/*
 * Handles the result of the optional Bluetooth dialog: a cancel result tells the timer's activity
 * that it can continue via onBluetoothReady. An ok result does nothing here.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class BluetoothDialogCancelListener implements JoinClubDialog.JoinClubListener {
	final BluetoothWaitTimer	timer;

	BluetoothDialogCancelListener(BluetoothWaitTimer myTimer) {
		timer = myTimer;
	}

	@Override
	public void onResult(String result) {
		if (result.equals("join_club_ok")) {
		} else if (result.equals("join_club_cancel")) {
			timer.activity.onBluetoothReady();
		}
	}
}
