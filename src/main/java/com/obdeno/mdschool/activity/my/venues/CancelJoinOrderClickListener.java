/*
 * Cancels a join order for a booked row whose bookSource is "2" and subSource "10": a click posts
 * booking source 10, the sub-booking id and cancel type 2 as a CANCEL_MY_VENUES request, and
 * MyVenuesActivity clears and reloads its list on success.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.venues.MyVenue;

import java.util.HashMap;
import java.util.Map;

class CancelJoinOrderClickListener implements OnClickListener {

    final VenueListAdapter venueAdapter;

    final MyVenue venue;

    CancelJoinOrderClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // The value 10 matches the row's subSource.
        params.put("bookSource", "10");
        params.put("bookNumber", venue.getSubBookId());
        params.put("cancelType", "2");
        venueAdapter.activity.request.sendRequest(Constants.CANCEL_MY_VENUES, params, false, null, true, false);
    }
}
