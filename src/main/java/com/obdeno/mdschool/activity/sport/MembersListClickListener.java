/*
 * Click listener that passes the creator id from the activity's createUser to
 * MembersListActivity.ToHisDynamicActivity.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

class MembersListClickListener implements View.OnClickListener {

    final MembersListActivity activity;

    MembersListClickListener(MembersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.ToHisDynamicActivity(activity.createUser.getCreateUser());// 到他那动态
    }
}
