/*
 * Toggles a tapped slot on the simple reservation screen. The adapter entity's select flag is
 * mirrored in the activity's selectedSlots collection.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;
import android.widget.AdapterView;

class SellOrderItemClickListener implements AdapterView.OnItemClickListener{
	final VenueSimpleReservationActivity activity;
	SellOrderItemClickListener(VenueSimpleReservationActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Positions are offset by one, so list position 1 maps to index 0 in both the adapter
		// entities and allSlots, which must stay aligned.
		if (activity.listAdapter.getEntities().get(position - 1).isSelect()){
			activity.listAdapter.getEntities().get(position - 1).setSelect(false);
			activity.selectedSlots.remove(activity.allSlots.get(position - 1));
        } else {
        	activity.listAdapter.getEntities().get(position - 1).setSelect(true);
        	activity.selectedSlots.add(activity.allSlots.get(position - 1));
        }
		activity.listAdapter.notifyDataSetChanged();
		activity.updateSelectedCount();
	}
}
