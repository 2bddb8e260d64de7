/*
 * Opens the personal profile screen for the user id fixed at construction. Each listener instance
 * is therefore tied to exactly one user, whatever view it is attached to.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class UserProfileClickListener implements View.OnClickListener {
    final ConversationDetailActivity activity;
    final String userId;

    UserProfileClickListener(ConversationDetailActivity inner, String userId) {

        this.activity = inner;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, PersonalActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
}
