/*
 * Performs one countdown tick on the UI thread by decrementing the activity's seconds and updating
 * registerButton2 according to registerStep.
 */
package com.obdeno.mdschool.activity.login;

/** 获取验证码倒计时 */
class CountdownTickRunnable implements Runnable {

	final CountdownTask task;

	CountdownTickRunnable(CountdownTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.countdownSeconds--;

		if (task.activity.registerStep == 1) {
			// Cancels once the count drops below zero; for example, from 1 the tick shows 0, and
			// the next tick reaches -1, cancels and restores the get-code label.
			if (task.activity.countdownSeconds < 0) {
				task.activity.countdownTimer.cancel();
				task.activity.registerButton2.setClickable(true);
				task.activity.registerButton2.setText("\u83b7\u53d6\n\u9a8c\u8bc1\u7801");
				task.activity.registerStep = 1;
			} else {
				task.activity.registerButton2.setText(""
						+ task.activity.countdownSeconds);
				task.activity.registerButton2.setClickable(false);
			}
		} else {
			// Step 2 means a full code was typed, so each tick just re-asserts the same register
			// label CodeInputTextWatcher sets while the timer keeps running.
			task.activity.registerButton2.setClickable(true);
			task.activity.registerButton2.setText("\u6ce8 \u518c");
		}
	}
}
