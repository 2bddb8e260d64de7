/*
 * Each time the timer fires, this task runs on the Timer's background thread and posts a new
 * CountdownTickRunnable, built from itself, onto the held AddBankCardActivity's UI thread.
 */
package com.obdeno.mdschool.activity.my.wallet;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
	final AddBankCardActivity activity;

	CountdownTask(AddBankCardActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownTickRunnable(this));
	}

}
