/*
 * Click handler attached to the first slot cell when that slot has a goods description; onClick
 * does nothing.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class FirstEmptySlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	FirstEmptySlotListener(ReservationAdapter adapter) {
	
		this.adapter = adapter;
	}
 
	@Override
	public void onClick(View v) {
		
	}

}
