/*
 * Makes the sell order list on the screen-fight screen single-select: checking one row clears
 * every other row's selection.
 */
package com.obdeno.mdschool.activity.venues;

import android.widget.CompoundButton;

import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;

import java.util.Iterator;

class SingleSelectCheckListener implements CompoundButton.OnCheckedChangeListener{
	
	final ScreenFightVenuesActivity.SellOrderAdapter adapter;
	final int position;
	
    SingleSelectCheckListener(ScreenFightVenuesActivity.SellOrderAdapter adapter,
			int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// Unchecking is ignored, so a row only loses its selection when another row is checked.
		// All entries are cleared before this position is set and the list is redrawn.
		if (isChecked) {
			Iterator iterator = adapter.activity.sells.iterator();
			while (iterator.hasNext()) {
				VenueSellOrderMxEntity entity = (VenueSellOrderMxEntity) iterator.next();
				entity.setSelected(false);
			}
			adapter.activity.sells.get(position).setSelected(isChecked);
			adapter.notifyDataSetChanged();
		}
	}
}
