/*
 * Opens a detail screen for a tapped venue in the child venue list. The screen is chosen by the
 * venue's sub-venue flag, and the venue id and org code go along as extras.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class ChildVenuesItemClickListener implements AdapterView.OnItemClickListener {
	final ChildVenuesActivity activity;

    ChildVenuesItemClickListener(ChildVenuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are shifted by one against the venues list, so position 1 maps to
        // venues[0]. An isSubVenue of "1" opens VenuesDetailsActivity with the keys VenuesId and
        // orgCode; any other non-null value opens VenuesSubDetailsActivity with subVenuesId and
        // subOrgCode.
        if (activity.venues.get(position - 1).getIsSubVenue().equals("1")) {
            Intent detailsIntent = new Intent(activity, VenuesDetailsActivity.class);
            detailsIntent.putExtra("VenuesId", activity.venues.get(position - 1).getVenueId());
            detailsIntent.putExtra("orgCode", activity.venues.get(position - 1).getOrgCode());
            activity.startActivity(detailsIntent);
        } else {
            Intent subDetailsIntent = new Intent(activity, VenuesSubDetailsActivity.class);
            subDetailsIntent.putExtra("subVenuesId", activity.venues.get(position - 1).getVenueId());
            subDetailsIntent.putExtra("subOrgCode", activity.venues.get(position - 1).getOrgCode());
            activity.startActivity(subDetailsIntent);
        }
    }
}
