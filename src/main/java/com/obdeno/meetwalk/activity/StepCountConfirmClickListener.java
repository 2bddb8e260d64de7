/*
 * Confirm button for GPSStepCountActivity's confirmDialog; it dismisses the dialog first, then
 * ends the sport through finishSport with code "2".
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * GPSStepCountActivity<br>
 * 确定
 */
class StepCountConfirmClickListener implements View.OnClickListener {
    final GPSStepCountActivity activity;

    StepCountConfirmClickListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
        activity.finishSport("2");
    }
}
