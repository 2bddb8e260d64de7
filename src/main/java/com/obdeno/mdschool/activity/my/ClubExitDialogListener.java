/*
 * Handles the two buttons of the exit-club confirmation on MyClubActivity. The right button opens
 * a reason dialog whose submit goes to ClubExitReasonListener, which reads this listener's
 * activity and info fields, and then closes the confirmation. The left button only closes it.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.view.dialog.ExitClubDialog;
import com.obdeno.mdschool.view.dialog.ExitReasonDialog;

/**
 * @description 对话框点击监听事件
 */
class ClubExitDialogListener implements ExitClubDialog.OnExitClubListener {
    final MyClubActivity activity;
    final ClubInfo info;

    ClubExitDialogListener(MyClubActivity activity, ClubInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void onRightClick() {
        activity.quitDialog = new ExitReasonDialog(activity, R.style.CommonDialog);
        activity.quitDialog.setSubmitListener(new ClubExitReasonListener(this)).show();
        // The reason dialog is shown before the confirmation is dismissed, so
        // activity.confirmDialog must already be set when this runs.
        activity.confirmDialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        activity.confirmDialog.dismiss();
    }
}
