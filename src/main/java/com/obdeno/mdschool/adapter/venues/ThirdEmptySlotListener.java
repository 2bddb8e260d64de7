/*
 * Click handler attached to the third slot cell when that slot has a goods description; onClick
 * does nothing.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class ThirdEmptySlotListener implements View.OnClickListener{

	final ReservationAdapter adapter;
	ThirdEmptySlotListener(ReservationAdapter adapter) {
	
		this.adapter = adapter;
	}
 
	@Override
	public void onClick(View v) {
		
	}

}
