package com.obdeno.mdschool.activity.sport;

import com.obdeno.mdschool.R;

class CountdownRunnable implements Runnable {

    final CountdownTask task;

    CountdownRunnable(CountdownTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Decrements before showing, so a value of 60 first shows 59s.
        task.activity.countdownSeconds--;
        // Going below zero stops the timer and restores the label, which lets
        // SendCodeClickListener send again.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.sendButton.setText("发送验证");
            task.activity.sendButton.setTextColor(task.activity.getResources().getColor(
                    R.color.text1));
            task.activity.sendButton
                    .setBackgroundResource(R.drawable.button_selector);
        } else {
            // countdownText pads to two digits, so 5 becomes "05". The button shows the unpadded
            // number.
            task.countdownText = task.activity.getResources().getString(R.string.jsdxdyxy)
                    + (task.activity.countdownSeconds < 10 ? "0" + task.activity.countdownSeconds
                    : task.activity.countdownSeconds + "")
                    + task.activity.getResources().getString(R.string.mz);
            task.activity.sendButton.setText(task.activity.countdownSeconds + "s后再次发送");
        }
    }
}
