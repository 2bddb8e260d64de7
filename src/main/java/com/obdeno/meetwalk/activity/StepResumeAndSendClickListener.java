/*
 * Confirm-dialog button for NewStepCountActivity that dismisses confirmDialog first and then calls
 * finishSport with "2".
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class StepResumeAndSendClickListener implements View.OnClickListener {

    final NewStepCountActivity activity;

    StepResumeAndSendClickListener(NewStepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
        activity.finishSport("2");
    }
}
