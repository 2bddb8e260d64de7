/*
 * Cancel button for NewStepCountActivity's confirmDialog; it only dismisses that dialog.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * NewStepCountActivity<br>
 * 取消
 */
class NewStepCountDismissClickListener implements View.OnClickListener {
    final NewStepCountActivity activity;
    
    NewStepCountDismissClickListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        activity.confirmDialog.dismissDialog();
    }
}
