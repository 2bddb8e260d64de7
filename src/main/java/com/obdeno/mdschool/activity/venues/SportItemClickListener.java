/*
 * Opens the sport detail screen for a tapped item, taking the sport from the adapter's list at
 * position minus one and passing its activity id.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.pbl.huewu.pla.lib.internal.PLA_AdapterView;

class SportItemClickListener implements PLA_AdapterView.OnItemClickListener {
	final VenuesSportActivity activity;

	SportItemClickListener(VenuesSportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(PLA_AdapterView<?> parent, View view, int position,
			long id) {
		// There is no catch here, so position 0 or an out-of-range index throws.
		Sport sport = this.activity.sportAdapter.getSports().get(position - 1);
		Intent intent = new Intent(this.activity, SportDetail2Activity.class);
		intent.putExtra("actId", sport.getActId());
		this.activity.startActivity(intent);
	}

}
