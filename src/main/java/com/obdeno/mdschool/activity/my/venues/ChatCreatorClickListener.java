/*
 * Opens a chat with the creator of a join order. On click it starts ChatActivity with the venue's
 * createUser as the "userId" extra, but only when createUser is non-null and non-empty; otherwise
 * the click does nothing. The adapter attaches it to button 2 of subSource "10" rows.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.model.my.venues.MyVenue;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class ChatCreatorClickListener implements OnClickListener {

    // 拼场－联系创建者
    final VenueListAdapter venueAdapter;
    final MyVenue venue;

    ChatCreatorClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
        this.venueAdapter = venueAdapter;
        this.venue = venue;
    }

    @Override
    public void onClick(View v) {
        if (venue.getCreateUser() != null
                && !venue.getCreateUser().equals("")) {

            venueAdapter.activity.startActivity(new Intent(venueAdapter.activity, ChatActivity.class)
                    .putExtra("userId", venue.getCreateUser()));
        }
    }


}
