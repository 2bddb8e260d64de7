/*
 * Runs one countdown tick on the UI thread for Login2NewActivity, decrementing countdownSeconds
 * and updating loginBtn.
 */
package com.obdeno.mdschool.activity.login;

class Login2CountdownRunnable implements Runnable {

    final Login2CountdownTimerTask task;

    Login2CountdownRunnable(Login2CountdownTimerTask login2CountdownTimerTask) {
        this.task= login2CountdownTimerTask;
    }

    public void run() {
        task.activity.countdownSeconds--;
        // In mode 1 the button shows the seconds, e.g. from 60 it reads 59 down to 0, and the tick
        // reaching -1 cancels the timer and restores the request label.
        if (task.activity.loginMode == 1) {
            if (task.activity.countdownSeconds < 0) {
                task.activity.countdownTimer.cancel();
                task.activity.loginBtn.setClickable(true);
                task.activity.loginBtn.setText("获取验证码");
                task.activity.loginMode = 1;
                return;
            }
            task.activity.loginBtn.setText("" + task.activity.countdownSeconds);
            task.activity.loginBtn.setClickable(false);
            return;
        }
        // In mode 2 a six-character code is present, so the button stays a clickable login button;
        // the timer is not cancelled here and keeps counting.
        task.activity.loginBtn.setClickable(true);
        task.activity.loginBtn.setText("登 录");
    }
}
