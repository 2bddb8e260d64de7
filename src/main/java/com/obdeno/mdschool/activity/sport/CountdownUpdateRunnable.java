/*
 * Runs once per payment countdown tick on the UI thread: it takes one second off the activity's
 * counter, then either redraws the label or closes the screen.
 */
package com.obdeno.mdschool.activity.sport;

import com.obdeno.mdschool.R;

class CountdownUpdateRunnable implements Runnable {

	final CountdownTimerTask task;

	CountdownUpdateRunnable(CountdownTimerTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.remainingSeconds--;
		// Starting from 1, the label shows 0; the next tick reaches -1, cancels the timer and
		// finishes the activity.
		if (task.activity.remainingSeconds < 0) {
			task.activity.countdownTimer.cancel();
			task.activity.finish();
		} else
			task.activity.payRestView.setText(task.activity.getResources()
					.getString(R.string.sport_zfsysj)
					+ "   "
					+ task.activity
							.formatCountdown(task.activity.remainingSeconds));
	}
}
