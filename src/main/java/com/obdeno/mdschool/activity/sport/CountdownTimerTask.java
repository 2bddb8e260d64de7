/*
 * Timer task that, on each tick, posts a countdown update onto the payment confirmation activity's
 * UI thread.
 */
package com.obdeno.mdschool.activity.sport;

import java.util.TimerTask;

class CountdownTimerTask extends TimerTask {
	final SportPaymentConfirmationActivity activity;

	CountdownTimerTask(SportPaymentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new CountdownUpdateRunnable(this));
	}
}
