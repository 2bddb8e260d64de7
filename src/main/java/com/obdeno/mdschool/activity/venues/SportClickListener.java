/*
 * Opens the sport detail screen for the activity id fixed when this listener was created, so each
 * instance is bound to a single id.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.SportDetail2Activity;

class SportClickListener implements View.OnClickListener {

	final VenuesNewDetailsActivity activity;
	final String actId;

	SportClickListener(VenuesNewDetailsActivity activity, String actId) {
		this.activity = activity;
		this.actId = actId;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.activity, SportDetail2Activity.class);
		intent.putExtra("actId", this.actId);
		this.activity.startActivity(intent);
	}

}
