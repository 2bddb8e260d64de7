/*
 * Opens VenuesAddActivity for a tapped venue inside one group of the fightable venues list,
 * passing that venue's order ids and per price.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class PayOrderVenueItemClickListener implements AdapterView.OnItemClickListener{
	
	final FightableVenuesActivity.PayOrderGroupAdapter outer;
	/**
	 * Index of the group whose venue list this listener serves; it is fixed at construction.
	 */
	final int position;
	
    PayOrderVenueItemClickListener(FightableVenuesActivity.PayOrderGroupAdapter outer, int position) {
        this.outer = outer;
        this.position = position;
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int childPosition, long id) {
		Intent intent = new Intent(outer.activity, VenuesAddActivity.class);
        // childPosition indexes the group's payOrderVenueList directly, with no offset, and the
        // per price is sent under the key totalPrice.
        intent.putExtra("orderVenId", outer.groups.get(position).getPayOrderVenueList().get(childPosition).getOrderVenId());
        intent.putExtra("totalPrice", outer.groups.get(position).getPayOrderVenueList().get(childPosition).getPerPrice());
        intent.putExtra("sellOrderMxId", outer.groups.get(position).getPayOrderVenueList().get(childPosition).getSellOrderMxId());
        outer.activity.startActivity(intent);
	}

}
