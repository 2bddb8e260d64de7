/*
 * A background thread that advances progressBar by one every 100 ms until progress passes 60, then
 * sends message 0 to the activity's handler; starting from zero this takes about six seconds.
 */
package com.obdeno.meetwalk.activity;

import com.pgyersdk.crash.PgyCrashManager;

class ProgressThread extends Thread {

	final StartStepToastActivity activity;
	
	ProgressThread(StartStepToastActivity activity){
		this.activity=activity;
	}
	
    @Override
    public void run() {
	try {
	    while (activity.progress <= 60) {
			activity.progressBar.setProgress(activity.progress++);
			// An interrupted sleep lands in the catch block, so the message is not sent.
			Thread.sleep(100);
	    }
	    if (activity.progress > 60) {
		activity.handler.sendEmptyMessage(0);
	    }
	} catch (Exception e) {
		PgyCrashManager.reportCaughtException(activity, e);
	}
    }
}
