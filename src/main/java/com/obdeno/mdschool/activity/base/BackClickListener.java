package com.obdeno.mdschool.activity.base;

import android.app.Activity;
import android.view.View;

/** The title bar's back button: closes the screen. */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
