/*
 * Asks the system to turn Bluetooth on, shows a locating dialog that cannot be cancelled, and
 * closes the Bluetooth prompt dialog.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.view.LoadingDialog2;

class SignMapEnableBluetoothClickListener implements View.OnClickListener {
    final SignMapActivity activity;
    SignMapEnableBluetoothClickListener(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // This action string is BluetoothAdapter.ACTION_REQUEST_ENABLE written out, and its result
        // returns to the activity with request code 1.
        Intent intent = new Intent(
                "android.bluetooth.adapter.action.REQUEST_ENABLE");
        intent.putExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION", 1);
        activity.startActivityForResult(intent, 1);

        activity.locatingDialog = new LoadingDialog2(activity);
        // Because it is not cancelable, the locating dialog stays up until something dismisses it.
        activity.locatingDialog.setCancelable(false);
        activity.locatingDialog.show();

        activity.bluetoothDialog.dismissDialog();
    }
}
