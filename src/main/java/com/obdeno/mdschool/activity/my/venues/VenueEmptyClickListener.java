/*
 * Handles taps on the empty-list text. It reads the activity's sourceType at click time, opening
 * FightableVenuesActivity for tab 2 and VenuesIndexActivity for tab 1, and does nothing for any
 * other value. Because it reads sourceType on every tap, one listener instance follows tab
 * changes.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.venues.FightableVenuesActivity;
import com.obdeno.mdschool.activity.venues.VenuesIndexActivity;

class VenueEmptyClickListener implements OnClickListener {

    final MyVenuesActivity activity;

    VenueEmptyClickListener(MyVenuesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.sourceType == 2) {
            Intent intent = new Intent(activity, FightableVenuesActivity.class);
            activity.startActivity(intent);
        } else if (activity.sourceType == 1) {
            Intent indexIntent = new Intent(activity, VenuesIndexActivity.class);
            activity.startActivity(indexIntent);
        }
    }
}
