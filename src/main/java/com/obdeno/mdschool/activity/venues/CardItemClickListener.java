/*
 * Opens the card purchase screen for a tapped row, passing the card at the same index of the
 * activity's otherCards list as a serializable extra.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class CardItemClickListener implements AdapterView.OnItemClickListener {

	final VenuesCardActivity activity;

	CardItemClickListener(VenuesCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		Intent intent = new Intent(this.activity,
				VenuesBuyCardActivity.class);
		// The position indexes otherCards directly, with no offset.
		intent.putExtra("card", (Serializable) this.activity.otherCards.get(position));
		this.activity.startActivity(intent);
		
	}

}
