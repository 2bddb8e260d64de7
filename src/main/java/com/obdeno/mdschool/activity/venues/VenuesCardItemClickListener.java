/*
 * Opens VenuesBuyCardActivity for a tapped card, passing the card under the extra key "card".
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class VenuesCardItemClickListener implements AdapterView.OnItemClickListener{
	
	final VenuesCardActivity activity;
	VenuesCardItemClickListener(VenuesCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		Intent intent = new Intent(activity, VenuesBuyCardActivity.class);
        // The cast to Serializable requires the card type to implement it, and position indexes
        // cards with no offset.
        intent.putExtra("card", (Serializable) activity.cards.get(position));
        activity.startActivity(intent);
	}
}
