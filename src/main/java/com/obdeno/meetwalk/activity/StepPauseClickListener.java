/*
 * Confirm-dialog button that only dismisses confirmDialog; NewStepCountActivity's other state is
 * left untouched.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class StepPauseClickListener implements View.OnClickListener {

    final NewStepCountActivity activity;

    StepPauseClickListener(NewStepCountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismiss();
    }
}
