/*
 * TimerTask that runs on the timer's thread and posts a CountdownRunnable to the UI thread,
 * because each tick changes views. countdownText keeps the last formatted countdown string.
 */
package com.obdeno.mdschool.activity.sport;

import java.util.TimerTask;

class CountdownTask extends TimerTask {

    final SportTelVerificationActivity activity;

    String countdownText = null;

    CountdownTask(SportTelVerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownRunnable(this));
    }
}
