/*
 * Closes NewStepCountActivity's exitDialog only; it leaves exitDialogShown as it is and keeps the
 * activity open.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class NewStepCountRouteDismissListener implements View.OnClickListener {
    final NewStepCountActivity activity;
    
    NewStepCountRouteDismissListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onClick(View v) {
        // 取消弹出框
        activity.exitDialog.dismiss();
    }
}
