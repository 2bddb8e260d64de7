/*
 * Opens the venue details screen for a tapped row of the venue index list, passing the venue id
 * under the key VenuesId.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pgyersdk.crash.PgyCrashManager;

class IndexItemClickListener implements AdapterView.OnItemClickListener {

	final VenuesIndexActivity activity;

	IndexItemClickListener(VenuesIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		try {
			Intent intent = new Intent(this.activity, VenuesNewDetailsActivity.class);
			// Positions start one above the venues index, so position 1 opens entry 0; an
			// out-of-range index throws, and the exception is printed and reported instead of
			// crashing.
			intent.putExtra("VenuesId", this.activity.venues.get(position - 1).getVenueId());
			this.activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			PgyCrashManager.reportCaughtException(this.activity, e);
		}
		
	}

}
