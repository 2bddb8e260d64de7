/*
 * Handles a tap on a time slot in the venue details slot adapter. Only slots whose isBook is "1"
 * react: the tapped slot becomes the one selected entry, and the whole slot list goes to the
 * booking screen with the venue id, name, selection limits and cross-buy flag.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;


import java.io.Serializable;

class FightClickListener implements View.OnClickListener {

	final VenuesNewDetailsActivity.FightAdapter adapter;

	final int position;

	FightClickListener(VenuesNewDetailsActivity.FightAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		if (this.adapter.fights.get(position).getIsBook().equals("1")) {
			// The loop clears any earlier selection, so exactly one slot ends up marked; for three
			// slots and position 1 the flags become false, true, false.
			for (int k = 0 ; k < this.adapter.fights.size() ; k ++) {
				if (k == position) {
					this.adapter.fights.get(k).setSelect(true);
				} else {
					this.adapter.fights.get(k).setSelect(false);
				}
			}
			
			Intent intent = new Intent(this.adapter.activity, BookVenuesActivity.class);
			intent.putExtra("fightEntity", (Serializable) this.adapter.fights);
			intent.putExtra("venuesId", this.adapter.activity.venueId);
			intent.putExtra("venueName", this.adapter.activity.venue.getVenName());
			intent.putExtra("maxSelect", this.adapter.activity.venue.getVenSelCount());
			intent.putExtra("minSelect", this.adapter.activity.venue.getVenSelMinCount());
			intent.putExtra("isCrossBuy", this.adapter.activity.venue.getIsCrossBuy());
			this.adapter.activity.startActivity(intent);
		}
	}
}
