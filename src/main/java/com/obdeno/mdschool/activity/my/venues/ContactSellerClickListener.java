/*
 * Opens a chat with the seller of a booked row. When createUser is present and not empty,
 * ChatActivity starts with it as the "userId" extra; otherwise the tap is ignored. The adapter
 * wires it to button 1 for rows whose bookSource is not "2".
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.obdeno.mdschool.activity.my.venues.MyVenuesActivity.VenueListAdapter;
import com.obdeno.mdschool.model.my.venues.MyVenue;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class ContactSellerClickListener implements OnClickListener {
    /*
     * 联系卖家触发监听器
     */
    final VenueListAdapter venueAdapter;
    final MyVenue venue;

    ContactSellerClickListener(VenueListAdapter venueAdapter, MyVenue venue) {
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
