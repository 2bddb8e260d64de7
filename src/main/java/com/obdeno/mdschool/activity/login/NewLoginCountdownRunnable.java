/*
 * Runs one countdown tick on the UI thread for NewLoginActivity's get-code button.
 */
package com.obdeno.mdschool.activity.login;

import com.obdeno.mdschool.R;

class NewLoginCountdownRunnable implements Runnable {

    final NewLoginCountdownTimerTask task;

    NewLoginCountdownRunnable(NewLoginCountdownTimerTask newLoginCountdownTimerTask) {
        this.task= newLoginCountdownTimerTask;
    }

    public void run() {
        task.activity.countdownSeconds--;
        // Starting at 60, for example, the button reads 59s down to 0s; the next tick makes it -1,
        // cancels the timer and restores the clickable button with its normal background.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.getVerifyCodeBtn.setClickable(true);
            task.activity.getVerifyCodeBtn.setText("获取验证码");
            task.activity.getVerifyCodeBtn.setBackgroundResource(R.drawable.activity_register_get_code_bg);
            return;
        }
        task.activity.getVerifyCodeBtn.setText(task.activity.countdownSeconds + "s");
        // Clickable is cleared on every tick, so no second request can start mid-countdown.
        task.activity.getVerifyCodeBtn.setClickable(false);
        task.activity.getVerifyCodeBtn.setBackgroundResource(R.drawable.activity_register_countdown_bg);
    }
}
