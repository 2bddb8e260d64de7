/*
 * Runs one UI-thread tick of the resend countdown in SportTelVerificationActivity. It lowers sec
 * by one and either shows the seconds left on the send button or, once sec drops below zero,
 * cancels the timer and restores the button's text, color and background.
 */
package com.obdeno.mdschool.activity.sport;

import com.obdeno.mdschool.R;

class CountdownRunnable implements Runnable {

    final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.sec--;
        // The reset comes only after sec passes zero. For example, a start of 60 shows 59 down to
        // 0, and the next tick resets. The restored label "发送验证" is the text SendCodeClickListener
        // compares against, so it must match for sending to work again.
        if (task.activity.sec < 0) {
            task.activity.timer.cancel();
            task.activity.send.setText("发送验证");
            task.activity.send.setTextColor(task.activity.getResources().getColor(
                    R.color.text1));
            task.activity.send
                    .setBackgroundResource(R.drawable.button_selector);
        } else {
            // Single digits are padded, e.g. sec 5 puts "05" between the two string resources.
            task.countdownText = task.activity.getResources().getString(R.string.jsdxdyxy)
                    + (task.activity.sec < 10 ? "0" + task.activity.sec
                    : task.activity.sec + "")
                    + task.activity.getResources().getString(R.string.mz);
            task.activity.send.setText(task.activity.sec + "s后再次发送");
        }
    }
}
