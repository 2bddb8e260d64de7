/*
 * Shows the members of a join order: a click starts FightVenuesPersonActivity from the owning
 * activity with the row's fightId as the "fightId" extra. The adapter attaches it to button 2 on
 * the second tab of the user's own list.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.activity.venues.FightVenuesPersonActivity;
import com.obdeno.mdschool.model.my.venues.MyVenue;

class FightDetailClickListener implements OnClickListener {

    /**
     * 拼场成员
     */
    final VenueListAdapter venueAdapter;

    final MyVenue venue;

    FightDetailClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        super();
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        // The adapter's activity field supplies the context for the intent and for starting it.
        Intent fightDetailIntent = new Intent(venueAdapter.activity, FightVenuesPersonActivity.class);
        fightDetailIntent.putExtra("fightId", venue.getFightId());
        venueAdapter.activity.startActivity(fightDetailIntent);
    }
}
