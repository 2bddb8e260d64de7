/*
 * Timer task that, on each tick, posts a CountdownTickRunnable to the activity's UI thread, since
 * Timer runs tasks on a background thread where views must not be touched.
 */
package com.obdeno.mdschool.activity.login;

import java.util.TimerTask;

/** 获取验证码倒计时 */
class CountdownTask extends TimerTask {

	final RegisteredNewActivity activity;

	CountdownTask(RegisteredNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTickRunnable(this));
	}
}
