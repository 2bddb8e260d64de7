/*
 * Click handler for one date cell that makes its fight the only selected one and asks the activity
 * to load sell orders for that date.
 */
package com.obdeno.mdschool.adapter.venues;

import android.view.View;

class DateClickListener implements View.OnClickListener{

	final VenuesDateAdapter adapter;
	final int position;
	DateClickListener(VenuesDateAdapter adapter, int position) {
		
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// Every entry is visited so the previously selected one is cleared; afterwards only the
		// clicked position is selected.
		for (int i = 0; i < adapter.fights.size(); i++) {
			if (i == position) {
				adapter.fights.get(i).setSelect(true);
				
				adapter.activity.loadSellOrders(adapter.fights.get(i).getSaleDate());
			} else {
				adapter.fights.get(i).setSelect(false);
			}
		}

		}

}
