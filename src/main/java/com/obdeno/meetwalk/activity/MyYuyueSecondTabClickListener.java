/*
 * City tab handler for MyYuyueActivity; it asks loadAreaCodes for level 2, matching the city
 * branch of MyYuyueCityItemClickListener.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * MyYuyueActivity<br>
 * 市
 */
class MyYuyueSecondTabClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;

    MyYuyueSecondTabClickListener(MyYuyueActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.loadAreaCodes(2);
    }
}
