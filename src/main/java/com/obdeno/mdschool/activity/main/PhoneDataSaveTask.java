/*
 * Runs in the background to write the activity's collected step records through its dbManager.
 * After the write, it drops the newest record from the list if that record started less than five
 * minutes ago.
 */
package com.obdeno.mdschool.activity.main;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import com.pgyersdk.crash.PgyCrashManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class PhoneDataSaveTask extends AsyncTask<Void, Void, Void> {
    final StepDataHandler owner;

    PhoneDataSaveTask(StepDataHandler owner) {
        this.owner = owner;
    }

    @SuppressLint("SimpleDateFormat")
	@Override
	protected Void doInBackground(Void... params) {
	    try {
            if (owner.activity.stepRecords != null && owner.activity.stepRecords.size() > 0) {
                owner.activity.dbManager.updateValue(owner.activity.stepRecords);
                // The start time must match yyyy-MM-dd HH:mm:ss; a parse failure is logged and
                // reported to PgyCrashManager, and the list is left unchanged.
                Date lastSubTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .parse(owner.activity.stepRecords.get(owner.activity.stepRecords.size() - 1).getStartTime());
                // 最后一条数据的开始时间距现在不足5分钟时，移除该条数据
                if ((System.currentTimeMillis() - lastSubTime.getTime()) < 300000) {
                    // The removal comes after updateValue, so the record was still written once.
                    // E.g. a start of 10:00:00 checked at 10:03:20 is 200000 ms old, under 300000,
                    // so the record is removed.
                    owner.activity.stepRecords.remove(owner.activity.stepRecords.size() - 1);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
            PgyCrashManager.reportCaughtException(owner.activity, e);
        }
	    return null;
	}
}
