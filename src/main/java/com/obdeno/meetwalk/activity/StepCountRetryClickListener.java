/*
 * Dismisses GPSStepCountActivity's confirmDialog, then ends the sport with finishSport("2"), the
 * same steps StepCountConfirmClickListener takes.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * GPSStepCountActivity<br>
 * 确定，结束运动
 */
class StepCountRetryClickListener implements View.OnClickListener {
    final GPSStepCountActivity activity;

    StepCountRetryClickListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
        activity.finishSport("2");
    }
}
