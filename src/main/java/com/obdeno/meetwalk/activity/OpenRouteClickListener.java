/*
 * Opens the route screen with the recorded positions, city code, sport type, displayed distance
 * and timer text, and school flag. It expects a result under request code 10000, then closes the
 * step-count dialog.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

class OpenRouteClickListener implements View.OnClickListener {
	final GPSStepCountActivity	activity;

	OpenRouteClickListener(GPSStepCountActivity act) {
		activity = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				GPSRouteActivity.class);
		intent.putExtra("gpsPositionModules", activity.positionList.toArray());
		intent.putExtra("cityCode", activity.cityCode);
		intent.putExtra("sportType", activity.sportType);
		intent.putExtra("sportDistance",
				activity.distanceText.getText().toString());
		intent.putExtra("sportTime", activity.chronometer.getText()
				.toString());
		intent.putExtra("isSchool", activity.isSchool);
		activity.startActivityForResult(intent, 10000);
		activity.dialog.dismiss();
	}
}
