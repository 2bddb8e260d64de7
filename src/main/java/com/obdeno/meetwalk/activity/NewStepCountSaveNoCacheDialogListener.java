/*
 * Save handler for NewStepCountActivity that keeps the task but not the distance. "save" writes
 * the timer text and elapsed milliseconds into the task, persists it through PreferencesToolkits
 * and finishes. "appeal" calls finishSport("3"). "continue_training" and any other value change
 * nothing.
 */
package com.obdeno.meetwalk.activity;

import android.os.SystemClock;

import com.obdeno.mdschool.view.dialog.AppealDialog;
import com.mimetra.rtring_c.PreferencesToolkits;

/**
 * NewStepCountActivity<br>
 * 只保存任务，不保存统计结果
 * 
 */
class NewStepCountSaveNoCacheDialogListener implements AppealDialog.OnAppealListener {
    final NewStepCountActivity activity;
    
    NewStepCountSaveNoCacheDialogListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onAppealSelected(String index) {
        if (index.equals("continue_training")){
            return;
        }
        if (index.equals("save")) {
            activity.task.setStartSend(activity.timer.getText().toString());
            // Elapsed time is elapsedRealtime minus the timer base, stored as a string of
            // milliseconds; setCacheKm is not called here.
            activity.task.setStartSdate((SystemClock.elapsedRealtime() - activity.timer.getBase())
                    + "");
            PreferencesToolkits
                    .setQueryMornRunTaskBean(activity.getApplicationContext(), activity.task);
            activity.finish();
        } else if (index.equals("appeal")) {
            // 结束运动
            activity.finishSport("3");
        }
    };
}
