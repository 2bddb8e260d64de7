/*
 * Reacts to the Bluetooth warning dialog that NewStepCountBluetoothTimer shows. A
 * "join_club_cancel" result makes the step count activity request Bluetooth, and "join_club_ok"
 * does nothing.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class BluetoothExitDialogListener implements JoinClubDialog.JoinClubListener{
    final NewStepCountBluetoothTimer timer;
    
    BluetoothExitDialogListener (NewStepCountBluetoothTimer ti) {
        timer = ti;
    }
    
    @Override
    public void onResult(String value) {
        // value must not be null, because equals is called on it.
        if (value.equals("join_club_ok")) {
        } else if (value.equals("join_club_cancel")) {
            timer.activity.requestBluetooth();
        }
    }
}
