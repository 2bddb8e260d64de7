/*
 * Opens DiscussionAreaActivity from the adapter's activity on a click; FindHomeAdapter puts it on
 * the show-more view of the discussion panel.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.school.DiscussionAreaActivity;

class DiscussionClickListener implements View.OnClickListener {
    final FindHomeAdapter owner;

    DiscussionClickListener(FindHomeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.activity,
                DiscussionAreaActivity.class);
        owner.activity.startActivity(intent);
    }
}
