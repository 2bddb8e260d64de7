/*
 * Reacts to the mandatory Bluetooth dialog that NewStepCountBluetoothTimer shows in tracking mode
 * "2". Only a "join_club_ok" result asks the step count activity to request Bluetooth.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class BluetoothOpenDialogListener implements JoinClubDialog.JoinClubListener{
    final NewStepCountBluetoothTimer timer;
    
    BluetoothOpenDialogListener (NewStepCountBluetoothTimer ti) {
        timer = ti;
    }
    
    @Override
    public void onResult(String value) {
        if (value.equals("join_club_ok")) {
            timer.activity.requestBluetooth();
        }
    }
}
