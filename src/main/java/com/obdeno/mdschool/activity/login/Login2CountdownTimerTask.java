/*
 * TimerTask runs on the Timer's own thread, so each tick is posted to the activity's UI thread as
 * a Login2CountdownRunnable.
 */
package com.obdeno.mdschool.activity.login;

import java.util.TimerTask;

class Login2CountdownTimerTask extends TimerTask {

    final Login2NewActivity activity;

    Login2CountdownTimerTask(Login2NewActivity login2NewActivity) {
        this.activity= login2NewActivity;
    }

    public void run() {
        activity.runOnUiThread(new Login2CountdownRunnable(this));
    }

}
