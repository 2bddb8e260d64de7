/*
 * Handles the top-right action on MyClubActivity according to activity.actRelType: 2 or 3 opens
 * the club index, and 1 opens club creation.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubCreateActivity;
import com.obdeno.mdschool.activity.club.ClubIndexActivity;

/**
 * @description 社团右上角点击
 */
class MyClubActionClickListener implements View.OnClickListener {

    final MyClubActivity activity;

    MyClubActionClickListener(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other actRelType value leaves the click with no effect.
        if (activity.actRelType == 2 || activity.actRelType == 3) {
            Intent i = new Intent(activity, ClubIndexActivity.class);
            activity.startActivity(i);
        } else if (activity.actRelType == 1) {
            Intent i = new Intent(activity, ClubCreateActivity.class);
            activity.startActivity(i);
        }
    }
}
