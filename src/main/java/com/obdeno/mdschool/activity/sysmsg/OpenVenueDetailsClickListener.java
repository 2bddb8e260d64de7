/*
 * On click, opens the venue details screen for the venue referenced by the current system message,
 * and leaves this screen open underneath it.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;

class OpenVenueDetailsClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	OpenVenueDetailsClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		final Intent intent = new Intent(activity, VenuesNewDetailsActivity.class);
		// The first '$'-separated part of userId is passed as the venue id; for example "42$x"
		// sends "42", and a value with no '$' is sent whole.
		intent.putExtra("VenuesId", activity.message.userId.split("\\$")[0]);
		activity.startActivity(intent);
	}

}
