/*
 * Passes a tap straight to CoachActivity.showInput and keeps no state of its own.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;

/**
 *@description 显示输入
 */
class ShowInputClickListener implements View.OnClickListener {
    final CoachActivity activity;

    ShowInputClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showInput();
    }
}
