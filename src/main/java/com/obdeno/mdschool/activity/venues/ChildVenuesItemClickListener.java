package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.model.venues.Venues;

class ChildVenuesItemClickListener implements AdapterView.OnItemClickListener {
	final ChildVenuesActivity activity;

    ChildVenuesItemClickListener(ChildVenuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions run one ahead of venues, so position 1 maps to venues[0]. An isSubVenue
        // of "1" opens the details screen. Any other value opens the sub-details screen with the
        // sub-prefixed keys. isSubVenue must be non-null.
        if (((Venues) activity.venues.get(position - 1)).getIsSubVenue().equals("1")) {
            Intent detailsIntent = new Intent(activity, VenuesDetailsActivity.class);
            detailsIntent.putExtra("VenuesId", ((Venues) activity.venues.get(position - 1)).getVenueId());
            detailsIntent.putExtra("orgCode", ((Venues) activity.venues.get(position - 1)).getOrgCode());
            activity.startActivity(detailsIntent);
        } else {
            Intent subDetailsIntent = new Intent(activity, VenuesSubDetailsActivity.class);
            subDetailsIntent.putExtra("subVenuesId", ((Venues) activity.venues.get(position - 1)).getVenueId());
            subDetailsIntent.putExtra("subOrgCode", ((Venues) activity.venues.get(position - 1)).getOrgCode());
            activity.startActivity(subDetailsIntent);
        }
    }
}
