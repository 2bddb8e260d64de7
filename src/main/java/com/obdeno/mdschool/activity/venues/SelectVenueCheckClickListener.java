/*
 * Toggles the checked state of one venue on the fight venue selection screen. It keeps the
 * activity's selected count, total price and button label in step with that state.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;


class SelectVenueCheckClickListener implements View.OnClickListener {
	
	final SelectFightVenuesActivity.VenueAdapter adapter;
	final int position;
    SelectVenueCheckClickListener(SelectFightVenuesActivity.VenueAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
    public void onClick(View view) {
		adapter.activity.venues.get(position).setChecked(!adapter.activity.venues.get(position).isChecked());
		// The count moves by one in the direction of the new state: checking adds one and
		// unchecking subtracts one.
		adapter.activity.selectedCount = adapter.activity.venues.get(position).isChecked() ? ++adapter.activity.selectedCount : --adapter.activity.selectedCount;
        // perCost is parsed as a double and added or removed, e.g. a total of 30.0 plus perCost
        // "15" gives 45.0. A non-numeric perCost throws NumberFormatException.
        if (adapter.activity.venues.get(position).isChecked())
        	adapter.activity.totalPrice = adapter.activity.totalPrice + Double.parseDouble(adapter.activity.venues.get(position).getPerCost());
        else
        	adapter.activity.totalPrice = adapter.activity.totalPrice - Double.parseDouble(adapter.activity.venues.get(position).getPerCost());
        adapter.activity.selectedButton.setText("已选择（" + adapter.activity.selectedCount + "）");
        adapter.notifyDataSetChanged();
    }
}
