/*
 * Lets the user publish a join order for a venue they booked. When fightstatus is "0", a click
 * opens VenuesAddActivity with the order venue id, the order price as "totalPrice" and the sale
 * detail id. Any other status only shows a toast saying the venue has already been joined. The
 * adapter attaches it to button 1 for bookSource "2" rows whose subSource is not "10".
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.activity.venues.VenuesAddActivity;
import com.obdeno.mdschool.model.my.venues.MyVenue;
import com.obdeno.mdschool.view.ToastHelper;

class JoinVenueClickListener implements OnClickListener {

    final VenueListAdapter venueAdapter;

    final MyVenue venue;

    JoinVenueClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "0" allows publishing; any other value, for example "1", goes to
        // the toast.
        if (venue.getFightstatus().equals("0")) {
            Intent addIntent = new Intent(venueAdapter.activity, VenuesAddActivity.class);
            addIntent.putExtra("orderVenId", venue.getOrderVenId());
            addIntent.putExtra("totalPrice", venue.getOrderprice());
            addIntent.putExtra("sellOrderMxId", venue.getSellOrderMxId());
            venueAdapter.activity.startActivity(addIntent);
        } else {
            ToastHelper.getInstance(venueAdapter.activity).show("亲，该场地已经拼过场了哦~");
        }
    }
}
