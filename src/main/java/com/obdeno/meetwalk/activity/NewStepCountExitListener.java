/*
 * Exit button of NewStepCountActivity's exitDialog. It dismisses the dialog, clears
 * exitDialogShown so the flag matches the dialog, and finishes the activity.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class NewStepCountExitListener implements View.OnClickListener {
    final NewStepCountActivity activity;
    
    NewStepCountExitListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        // 取消弹出框
        activity.exitDialog.dismiss();
        activity.exitDialogShown = false;
        activity.finish();
    }
}
