/*
 * Opens PersonalActivity for the userId fixed at construction, so each avatar needs its own
 * listener instance.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

/**
 * 打开用户个人页
 */
class UserAvatarClickListener implements View.OnClickListener {

    final SportDetail2Activity activity;

    final String userId;

    UserAvatarClickListener(SportDetail2Activity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        // The intent is built from the application context but started from the activity, so no
        // new-task flag is needed.
        Intent intent = new Intent(activity.getApplicationContext(), PersonalActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }

}
