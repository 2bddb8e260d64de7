/*
 * Records in SharedPreferences whether the step service is running and when it last reported, so
 * another component can tell a live service from a stale one. Every writer sets both the
 * service_running and last_seen keys and commits synchronously. isHeartbeatStale then compares
 * last_seen with the current wall-clock time.
 */
package com.obdeno.meetwalk.gsensor;

import android.content.SharedPreferences;
import android.text.format.Time;

public class ServiceStateStore {

	public static int MODE_ACCELEROMETER = 0x01;
	public static int MODE_COUNTER = 0x02;
	public static int MODE_DETECTOR = 0x03;
	SharedPreferences prefs;

	public ServiceStateStore(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	public void setServiceRunning(boolean running) {
		SharedPreferences.Editor ed = prefs.edit();
		// Save a boolean stating whether the service is running and the current
		// time
		ed.putBoolean("service_running", running);
		ed.putLong("last_seen", ServiceStateStore.getNowMillis());
		ed.commit();
	}

	/**
	 * This just marks the service as running, without a last_seen time
	 */
	public void setRunningWithoutTime(boolean running) {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("service_running", running);
		// Writing 0 makes isHeartbeatStale return true at once, because 0 is below any current
		// time minus ten minutes.
		ed.putLong("last_seen", 0);
		ed.commit();
	}

	public void markStopped() {
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("service_running", false);
		ed.putLong("last_seen", 0);
		ed.commit();
	}

	public boolean isServiceRunning() {
		return prefs.getBoolean("service_running", false);
	}

	public boolean isHeartbeatStale() {
		// Stale means last_seen is more than 600000 ms (10 × 60000) old. A last_seen of now minus
		// 11 minutes is stale; now minus 9 minutes is not.
		return prefs.getLong("last_seen", 0) < ServiceStateStore.getNowMillis() - 10 * 60000; // 10
																				// minutes
	}

	public static long getNowMillis() {
		// setToNow reads the local time, and toMillis turns it back into epoch milliseconds, so
		// the value compares directly with the stored last_seen.
		Time time = new Time();
		time.setToNow();
		return time.toMillis(false);
	}

}
