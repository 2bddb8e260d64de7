/*
 * Runs one countdown tick on the UI thread for VerifyCodeActivity's getCodeButton.
 */
package com.obdeno.mdschool.activity.login;

import com.obdeno.mdschool.R;

class VerifyCodeTickRunnable implements Runnable {

    final VerifyCodeTimerTask task;

    VerifyCodeTickRunnable(VerifyCodeTimerTask verifyCodeTimerTask) {
        this.task= verifyCodeTimerTask;
    }

    public void run() {
        task.activity.countdownSeconds--;
        // From 60, for example, the button shows 59s down to 0s; at -1 the timer is cancelled and
        // the button is clickable again with the get-code background.
        if (task.activity.countdownSeconds < 0) {
            task.activity.countdownTimer.cancel();
            task.activity.getCodeButton.setClickable(true);
            task.activity.getCodeButton.setText("获取验证码");
            task.activity.getCodeButton.setBackgroundResource(R.drawable.activity_register_get_code_bg);
            return;
        }
        task.activity.getCodeButton.setText(task.activity.countdownSeconds + "s");
        // The button is disabled on each tick, so the code cannot be requested again during the
        // countdown.
        task.activity.getCodeButton.setClickable(false);
        task.activity.getCodeButton.setBackgroundResource(R.drawable.activity_register_countdown_bg);
    }
}
