/*
 * Cancels an ordinary booking from a row's swipe menu: a click sends a CANCEL_MY_VENUES request
 * with booking source 2, the row's sub-booking id and cancel type 2 through the owning activity's
 * requester, and a successful reply makes MyVenuesActivity clear and reload its list.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.venues.MyVenue;

import java.util.HashMap;
import java.util.Map;

class CancelBookingClickListener implements OnClickListener {
    /* 
     * 取消预定
     */
    final VenueListAdapter venueAdapter;

    final MyVenue venue;

    CancelBookingClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override

    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // Source "2" matches the rows whose bookSource is "2", where the adapter attaches this
        // listener.
        params.put("bookSource", "2");
        params.put("bookNumber", venue.getSubBookId());
        
        params.put("cancelType", "2");
        
        venueAdapter.activity.request.sendRequest(Constants.CANCEL_MY_VENUES, params, false, null, true, false);
    }
}
