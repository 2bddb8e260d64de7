/*
 * Opens the notice screen for the ticket at this row of the ticket adapter, passing the ticket and
 * the venue id; that screen needs both to place the order.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class TicketClickListener implements View.OnClickListener {
	final VenuesNewDetailsActivity.TicketAdapter adapter;

	final int position;

	TicketClickListener(VenuesNewDetailsActivity.TicketAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(this.adapter.activity,
				VenuesUserInformationActivity.class);
		intent.putExtra("ticket",
				(Serializable) this.adapter.tickets.get(position));
		intent.putExtra("venueId", this.adapter.activity.venueId);
		this.adapter.activity.startActivity(intent);
	}

}
