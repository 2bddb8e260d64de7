/*
 * Dismisses the Bluetooth dialog and then finishes the sign board screen when back is tapped.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

class SignBoardBackClickListener implements View.OnClickListener {
    final SignBoardActivity activity;
    SignBoardBackClickListener(SignBoardActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        activity.bluetoothDialog.dismissDialog();
        activity.finish();
    }
}
