/*
 * When tapped, opens a ShowImageDialog with the coach's small picture path. activity.coach is read
 * without a check, so the coach must already be set.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ShowImageDialog;

/**
 *@description  大图监听
 */
class SmallPicClickListener implements View.OnClickListener {
    final CoachActivity activity;

    SmallPicClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ShowImageDialog(activity, activity.coach.getSmallPicPath());
    }
}
