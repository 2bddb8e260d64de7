/*
 * Handles GPSStepCountActivity's AppealDialog choice. "continue_training" returns. "save" records
 * the timer text, the elapsed milliseconds and the distance shown in kmText into the task,
 * persists it through PreferencesToolkits and finishes. "appeal" ends the sport with code "3".
 */
package com.obdeno.meetwalk.activity;

import android.os.SystemClock;

import com.obdeno.mdschool.view.dialog.AppealDialog;
import com.mimetra.rtring_c.PreferencesToolkits;

/**
 * GPSStepCountActivity<br>
 * 统计结果暂存
 * 
 */
class StepCountSaveDialogListener implements AppealDialog.OnAppealListener {
    final GPSStepCountActivity activity;

    StepCountSaveDialogListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onAppealSelected(String index) {
        if (index.equals("continue_training"))
            return;
        if (index.equals("save")) {
            activity.task.setStartSend(activity.timer.getText().toString());
            activity.task.setStartSdate((SystemClock.elapsedRealtime() - activity.timer
                    .getBase()) + "");
            // Distance is copied from kmText as displayed, so the cached value keeps the on-screen
            // format rather than a recomputed number.
            activity.task.setCacheKm(activity.kmText.getText().toString());
            PreferencesToolkits.setQueryMornRunTaskBean(
                    activity.getApplicationContext(), activity.task);
            activity.finish();
        } else if (index.equals("appeal")) {
            // 结束运动
            activity.finishSport("3");
        }
    }
}
