/*
 * Handles the choice from NewStepCountActivity's AppealDialog. "continue_training" returns at
 * once. "save" writes the run's progress into the task and persists it through PreferencesToolkits
 * before finishing. "appeal" ends the sport with code "3". Other values do nothing, and a null
 * index throws.
 */
package com.obdeno.meetwalk.activity;

import android.os.SystemClock;

import com.obdeno.mdschool.view.dialog.AppealDialog;
import com.mimetra.rtring_c.PreferencesToolkits;

import java.text.DecimalFormat;

/**
 * NewStepCountActivity<br>
 * 统计结果暂存
 * 
 */
class NewStepCountSaveDialogListener implements AppealDialog.OnAppealListener {
    final NewStepCountActivity activity;
    
    NewStepCountSaveDialogListener(NewStepCountActivity aty) {
        activity = aty;
    }
    
    @Override
    public void onAppealSelected(String index) {
        if (index.equals("continue_training")){
            return;
        }
        if (index.equals("save")) {
            // Both the timer's displayed text and the elapsed milliseconds since its base are
            // stored; a base 90000 ms before now saves "90000".
            activity.task.setStartSend(activity.timer.getText().toString());
            activity.task.setStartSdate((SystemClock.elapsedRealtime() - activity.timer.getBase())
                    + "");
            DecimalFormat df = new DecimalFormat("#0.00");
            // Distance is cached with two decimals, so 2.5 km is stored as "2.50".
            activity.task.setCacheKm(df.format(activity.totalKm) + "");
            PreferencesToolkits
                    .setQueryMornRunTaskBean(activity.getApplicationContext(), activity.task);
            // The task is persisted before finish so the saved state exists once the activity
            // closes.
            activity.finish();
        } else if (index.equals("appeal")) {
            // 结束运动
            activity.finishSport("3");
        }
    };
}
