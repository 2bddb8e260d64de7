/*
 * Opens the poster's profile from the mood detail screen, only when the selected mood's
 * anonyStatus is "1"; for any other value the click does nothing.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

/***
 * 查看用户资料
 */
class PersonalClickListener implements View.OnClickListener {

    final MoodDetailActivity activity;

    PersonalClickListener(MoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (MoodIndexActivity.selectedShow.getAnonyStatus().equals("1")) {
            Intent i = new Intent(activity, PersonalActivity.class);
            i.putExtra("userId", MoodIndexActivity.selectedShow.getRelUserId());
            activity.startActivity(i);
        }
    }
}
