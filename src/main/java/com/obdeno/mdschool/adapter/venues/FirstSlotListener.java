/*
 * Toggles the selected flag of the first time slot for the date at the captured position, then
 * redraws the list so its check mark and text color follow.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class FirstSlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	final int position;
	FirstSlotListener(ReservationAdapter adapter, int position) {
	
		this.adapter = adapter;
		this.position = position;
	}
 
	@Override
	public void onClick(View v) {
		adapter.orderMap.get(adapter.dates.get(position)).get(adapter.slot1Key).setSelected(!adapter.orderMap.get(adapter.dates.get(position)).get(adapter.slot1Key).isSelected());
		adapter.notifyDataSetChanged();
	}

}
