/*
 * Toggles the third slot's selected flag for the date at the captured position, reading the entity
 * through raw Map casts, then redraws the list.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;

import java.util.Map;

class ThirdSlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	final int position;
	ThirdSlotListener(ReservationAdapter adapter, int position) {
	
		this.adapter = adapter;
		this.position = position;
	}
 
	@Override
	public void onClick(View v) {
			((VenueSellOrderMxEntity) ((Map)adapter.orderMap.get(adapter.dates.get(position))).get(adapter.slot3Key)).setSelected(!((VenueSellOrderMxEntity) ((Map)adapter.orderMap.get(adapter.dates.get(position))).get(adapter.slot3Key)).isSelected());
		    // notifyDataSetChanged reruns getView, which shows or hides check3 from the new flag.
		    adapter.notifyDataSetChanged();
	}

}
