/*
 * Runs on the Timer's background thread and hands each tick to the UI thread, since only that
 * thread may touch the button.
 */
package com.obdeno.mdschool.activity.login;

import java.util.TimerTask;

class NewLoginCountdownTimerTask extends TimerTask {

    final NewLoginActivity activity;

    NewLoginCountdownTimerTask(NewLoginActivity newLoginActivity) {
        this.activity= newLoginActivity;
    }

    public void run() {
        activity.runOnUiThread(new NewLoginCountdownRunnable(this));
    }
}
