/*
 * Performs one countdown tick. It lowers the shared seconds count by one and then posts message
 * code 1, which the countdown handler turns into a new button label.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Message;

class CountdownPostRunnable implements Runnable {

    final SendCodeTimerTask timerTask;

    CountdownPostRunnable(SendCodeTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        this.timerTask.clickListener.activity.countdownSeconds--;
        Message message = new Message();
        message.what = 1;
        this.timerTask.clickListener.activity.handler.sendMessage(message);
    }
}
