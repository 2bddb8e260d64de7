/*
 * Handles the result of the required Bluetooth dialog by calling the timer's activity
 * onBluetoothReady, but only on an ok result.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class BluetoothDialogOkListener implements JoinClubDialog.JoinClubListener {
	final BluetoothWaitTimer	timer;

	BluetoothDialogOkListener(BluetoothWaitTimer myTimer) {
		timer = myTimer;
	}

	@Override
	public void onResult(String result) {
		if (result.equals("join_club_ok")) {
			timer.activity.onBluetoothReady();
		}
	}
}
