/*
 * Cancels a join order for a booked row whose bookSource is not "2": a click sends booking source
 * 10, the row's sub-booking id and cancel type 2 as a CANCEL_MY_VENUES request, and
 * MyVenuesActivity clears and reloads its list once the reply succeeds.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.venues.MyVenue;

import java.util.HashMap;
import java.util.Map;

class CancelJoinOrderAltClickListener implements OnClickListener {
    /*
     * 取消拼场
     */
    final VenueListAdapter venueAdapter;
    final MyVenue venue;

    CancelJoinOrderAltClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        // The adapter puts this listener on button 3, labelled as cancelling the join.
        params.put("bookSource", "10");
        params.put("bookNumber", venue.getSubBookId());
            
        params.put("cancelType", "2");
        
        venueAdapter.activity.request.sendRequest(Constants.CANCEL_MY_VENUES, params, false, null, true, false);
    }
}
