/*
 * Click handler attached to the fourth slot cell when that slot has a goods description; onClick
 * does nothing.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class FourthEmptySlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	FourthEmptySlotListener(ReservationAdapter adapter) {
	
		this.adapter = adapter;
	}
 
	@Override
	public void onClick(View v) {
		
	}

}
