/*
 * Click handler attached to the second slot cell when that slot has a goods description; onClick
 * does nothing.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class SecondEmptySlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	SecondEmptySlotListener(ReservationAdapter adapter) {
	
		this.adapter = adapter;
	}
 
	@Override
	public void onClick(View v) {
		
	}

}
