package com.obdeno.mdschool.activity.school;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

/**
 * Asks the user to turn Bluetooth on (request 1); onActivityResult then starts the beacon scan or,
 * when refused, the QR scanner.
 */
class SignBoardConfirmClickListener implements View.OnClickListener {
    final SignBoardActivity activity;
    SignBoardConfirmClickListener(SignBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1);
        activity.bluetoothDialog.dismissDialog();
    }
}
