/*
 * When tapped, opens a ShowImageDialog with the coach's second published image path.
 * activity.coach is read without a check, so the coach must already be set.
 */
package com.obdeno.mdschool.activity.coach;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ShowImageDialog;

/**
 *@description  图片二点击监听
 */
class PubliPathTwoClickListener implements View.OnClickListener {
    final CoachActivity activity;

    PubliPathTwoClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        new ShowImageDialog(activity, activity.coach.getPubliPathTwo());
    }
}
