/*
 * Runs on the Timer's background thread and posts each tick to the activity's UI thread as a
 * VerifyCodeTickRunnable.
 */
package com.obdeno.mdschool.activity.login;

import java.util.TimerTask;

class VerifyCodeTimerTask extends TimerTask {

    final VerifyCodeActivity activity;

    VerifyCodeTimerTask(VerifyCodeActivity verifyCodeActivity) {
        this.activity= verifyCodeActivity;
    }

    public void run() {
        activity.runOnUiThread(new VerifyCodeTickRunnable(this));
    }
}
