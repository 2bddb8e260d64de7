/*
 * Timer task that posts a TestCountdownTickRunnable to RegisteredTestActivity's UI thread on each
 * tick, because the Timer thread must not touch views.
 */
package com.obdeno.mdschool.activity.login;

import java.util.TimerTask;

/** 获取验证码倒计时 */
class TestCountdownTask extends TimerTask {

	final RegisteredTestActivity activity;

	TestCountdownTask(RegisteredTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new TestCountdownTickRunnable(this));
	}
}
