/*
 * Runs the countdown before a run by posting message 0 again each second. When the countdown ends,
 * it starts the chronometer and creates a fresh run record.
 */
package com.obdeno.meetwalk.activity;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;

import com.obdeno.meetwalk.db.GPSRunModule;

import java.util.Date;

class StepCountHandler extends Handler {
	final GPSStepCountActivity	activity;

	StepCountHandler(GPSStepCountActivity act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// sendEmptyMessageDelayed leaves arg1 at 0, so the handler's own reposts always land in
		// this branch.
		if (msg.arg1 == 0) {
			activity.countdownValue--;
			// Starting from 3, successive messages give 2 and 1 (shown as digits), then 0 (shows
			// "GO"), then -1 (ends the countdown).
			if (activity.countdownValue == 0) {
				activity.countdownText.setText("GO");
				activity.handler.sendEmptyMessageDelayed(0, 1000);
				activity.countdownText
						.startAnimation(activity.blinkAnimation);
			} else if (activity.countdownValue == -1) {
				activity.countdownText.setVisibility(View.GONE);
				// The value and label are reset to 3, so the next countdown starts over the same
				// way.
				activity.countdownValue = 3;
				activity.countdownText.setText(3 + "");
				activity.chronometer
						.setBase(SystemClock
								.elapsedRealtime());
				activity.isRunning = true;
				activity.chronometer.start();
				activity.runningView
						.setVisibility(View.VISIBLE);
				activity.handler.removeMessages(0);

				activity.runModule = new GPSRunModule();
				String db_start_time = activity.dateFormat
						.format(new Date(
								System.currentTimeMillis()));
				activity.runModule
						.setStart_time(db_start_time);
				activity.runModule.setDistance(0);
				activity.runModule.setDuration(5 * 60);
				activity.runModule
						.setState(Integer
								.parseInt(activity.sportType));
				activity.runModule.setStep(0);
				activity.runModule.setSync_to_server(0);
				// The expression is evaluated as t - ((t % 300000) / 1000 * 1000), which drops
				// whole seconds back to the start of the five-minute block. For example, t =
				// 300000k + 123456 gives 300000k + 456.
				long user_current_time = System
						.currentTimeMillis()
						- System.currentTimeMillis()
						% 300000L
						/ 1000
						* 1000;
				activity.runModule
						.setCurrenttime(activity.dateFormat
								.format(new Date(
										user_current_time)));
			} else {
				activity.countdownText
						.setText(activity.countdownValue
								+ "");
				activity.handler.sendEmptyMessageDelayed(0, 1000);
				activity.countdownText
						.startAnimation(activity.blinkAnimation);
			}
		} else if (msg.arg1 == 1) {
		}
	}
}
