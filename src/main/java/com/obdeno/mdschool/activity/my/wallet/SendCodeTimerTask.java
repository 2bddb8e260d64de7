/*
 * Runs on the Timer's background thread. On each tick, it hands the work to the UI thread through
 * a countdown post runnable that shares this task's activity.
 */
package com.obdeno.mdschool.activity.my.wallet;

import java.util.TimerTask;

class SendCodeTimerTask extends TimerTask {

    final SettingIDClickListener clickListener;

    SendCodeTimerTask(SettingIDClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        this.clickListener.activity.runOnUiThread(new CountdownPostRunnable(this));
    }
}
