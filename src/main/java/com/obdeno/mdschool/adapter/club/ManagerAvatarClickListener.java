/*
 * Opens PersonalActivity when a manager avatar is tapped, passing the row's user id as the
 * "userId" extra and starting it from the owning adapter's context.
 */
package com.obdeno.mdschool.adapter.club;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class ManagerAvatarClickListener implements View.OnClickListener {
    final ClubManagersAdapter outer;
    final String userId;

    ManagerAvatarClickListener(ClubManagersAdapter outer, String userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer.context, PersonalActivity.class);
        intent.putExtra("userId", userId);
        outer.context.startActivity(intent);
    }
}
