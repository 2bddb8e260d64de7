package com.obdeno.mdschool.activity.base;

import android.view.View;

/** Taps on the arc menu's button; the menu spreads or gathers its items by itself. */
class ArcMenuClickListener implements View.OnClickListener {
    final BaseActivity activity;

    ArcMenuClickListener(BaseActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
    }
}
