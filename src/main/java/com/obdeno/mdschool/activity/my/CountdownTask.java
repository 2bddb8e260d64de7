/*
 * Timer task that moves each tick onto the UI thread, because TimerTask runs on the Timer's own
 * thread and views must be changed on the UI thread.
 */
package com.obdeno.mdschool.activity.my;

import java.util.TimerTask;

//倒计时Task
class CountdownTask extends TimerTask {

    final TiePhoneActivity activity;

    CountdownTask(TiePhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new CountdownUiUpdater(this));
    }
}
