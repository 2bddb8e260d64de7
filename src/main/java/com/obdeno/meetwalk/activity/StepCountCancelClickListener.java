/*
 * Cancel button for GPSStepCountActivity's confirmDialog; it dismisses the dialog and changes
 * nothing else.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * GPSStepCountActivity<br>
 * 取消
 */
class StepCountCancelClickListener implements View.OnClickListener {
    final GPSStepCountActivity activity;

    StepCountCancelClickListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
    }
}
