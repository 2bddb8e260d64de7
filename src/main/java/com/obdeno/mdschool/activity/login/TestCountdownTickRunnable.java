/*
 * Runs one countdown tick on the UI thread for RegisteredTestActivity's verification button and
 * shows the remaining seconds with an "s" suffix, for example 59s. Once the count drops below zero
 * it cancels the timer, restores the green background, re-enables the button and resets its label.
 */
package com.obdeno.mdschool.activity.login;

import com.obdeno.mdschool.R;

/** 获取验证码倒计时 */
class TestCountdownTickRunnable implements Runnable {

	final TestCountdownTask task;

	TestCountdownTickRunnable(TestCountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.countdown--;
		if (task.activity.countdown < 0) {
			task.activity.timer.cancel();
			task.activity.loginVerificationBtn
					.setBackgroundResource(R.drawable.verification_green);
			task.activity.loginVerificationBtn.setClickable(true);
			task.activity.loginVerificationBtn.setText("\u83b7\u53d6\n\u9a8c\u8bc1\u7801");
		} else {
			task.activity.loginVerificationBtn.setText(task.activity.countdown
					+ "s");
		}

	}

}
