/*
 * Save handler for GPSStepCountActivity that keeps the task but no distance. "save" stores the
 * timer text and elapsed milliseconds, persists them through PreferencesToolkits and finishes.
 * "appeal" calls finishSport("3"). Other values, including "continue_training", change nothing.
 */
package com.obdeno.meetwalk.activity;

import android.os.SystemClock;

import com.obdeno.mdschool.view.dialog.AppealDialog;
import com.mimetra.rtring_c.PreferencesToolkits;

/**
 * GPSStepCountActivity<br>
 * 只保存任务，不保存统计结果
 */
class StepCountSaveNoCacheDialogListener implements AppealDialog.OnAppealListener {
    final GPSStepCountActivity activity;

    StepCountSaveNoCacheDialogListener(GPSStepCountActivity aty) {
        activity = aty;
    }

    @Override
    public void onAppealSelected(String index) {
        if (index.equals("continue_training"))
            return;
        if (index.equals("save")) {
            // setStartSend receives the timer's displayed text and setStartSdate the milliseconds
            // since its base, both as strings; cacheKm is left untouched.
            activity.task.setStartSend(activity.timer.getText().toString());
            activity.task.setStartSdate((SystemClock.elapsedRealtime() - activity.timer
                    .getBase()) + "");
            PreferencesToolkits.setQueryMornRunTaskBean(
                    activity.getApplicationContext(), activity.task);
            activity.finish();
        } else if (index.equals("appeal")) {
            // 结束运动
            activity.finishSport("3");
        }
    }
}
