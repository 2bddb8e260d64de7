/*
 * Runs the route activity's resetState on a background thread and returns no result.
 */
package com.obdeno.meetwalk.activity;

import android.os.AsyncTask;

class GpsRouteTask extends AsyncTask<Void, Void, Void> {
	final GPSRouteActivity	activity;

	GpsRouteTask(GPSRouteActivity act) {
		activity = act;
	}

	@Override
	protected Void doInBackground(Void... params) {
		activity.resetState();
		return null;
	}
}
