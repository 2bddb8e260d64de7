/*
 * Quits a join order from the owner's second tab: a click sends only the row's fightId as a
 * CANCEL_FIGHT_VENUES request through the activity's requester, and a successful reply makes
 * MyVenuesActivity clear and reload its list. Unlike the other cancel listeners it sends no
 * booking source or cancel type.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.venues.MyVenue;

import java.util.HashMap;
import java.util.Map;

class QuitFightClickListener implements OnClickListener {
    /*
     * 取消拼场
     */
    final VenueListAdapter venueAdapter;

    final MyVenue venue;

    QuitFightClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fightId", venue.getFightId());
        venueAdapter.activity.request.sendRequest(Constants.CANCEL_FIGHT_VENUES, params, false, null, true, false);
    }
}
