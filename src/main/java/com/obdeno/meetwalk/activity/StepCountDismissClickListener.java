/*
 * Dismiss button for GPSStepCountActivity's confirmDialog; it closes the dialog and takes no
 * further action.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * GPSStepCountActivity<br>
 * 取消
 */
class StepCountDismissClickListener implements View.OnClickListener {
    final GPSStepCountActivity activity;

    StepCountDismissClickListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
    }
}
