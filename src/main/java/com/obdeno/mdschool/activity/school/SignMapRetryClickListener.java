/*
 * Starts a retry on the sign map screen by showing a new locating dialog that cannot be cancelled
 * and closing the Bluetooth prompt dialog.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

import com.obdeno.mdschool.view.LoadingDialog2;

class SignMapRetryClickListener implements View.OnClickListener {
    final SignMapActivity activity;
    SignMapRetryClickListener(SignMapActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The new LoadingDialog2 replaces whatever locatingDialog held before, and the previous
        // instance is not dismissed here.
        activity.locatingDialog = new LoadingDialog2(activity);
        activity.locatingDialog.setCancelable(false);
        activity.locatingDialog.show();

        activity.bluetoothDialog.dismissDialog();
    }
}
