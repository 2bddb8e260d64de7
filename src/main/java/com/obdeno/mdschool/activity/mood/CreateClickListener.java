package com.obdeno.mdschool.activity.mood;

import android.view.View;

class CreateClickListener implements View.OnClickListener {
    final MoodCreateActivity activity;

    CreateClickListener(MoodCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tap draws a new anonymous identity, only while anonymous is false.
        if (activity.anonymous) {
            return;
        } else {
            activity.requestAnonyInfo();
        }
    }
}
