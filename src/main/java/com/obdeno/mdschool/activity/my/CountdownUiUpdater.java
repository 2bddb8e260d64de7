/*
 * Updates TiePhoneActivity's verification-code countdown on the UI thread, once per timer tick.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.R;

//更新倒计时
class CountdownUiUpdater implements Runnable {

    final CountdownTask task;

    CountdownUiUpdater(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The count is decremented before the test. Starting from 60, the first tick shows "59s",
        // and the button resets on the tick that takes the count to -1.
        task.activity.countdown--;
        if (task.activity.countdown < 0) {
            // Cancelling the timer stops further ticks. The button then turns green, becomes
            // clickable again and shows the request text.
            task.activity.timer.cancel();
            task.activity.sendButton.setBackgroundResource(R.drawable.verification_green);
            task.activity.sendButton.setClickable(true);
            task.activity.sendButton.setText("获取\n验证码");
        } else {
            task.activity.sendButton.setText(task.activity.countdown + "s");
        }
    }
}
