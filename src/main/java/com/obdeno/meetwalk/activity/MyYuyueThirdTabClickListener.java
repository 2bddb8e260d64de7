/*
 * District tab handler for MyYuyueActivity; it calls loadAreaCodes with level 3, which
 * MyYuyueCityItemClickListener handles in its district branch.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * MyYuyueActivity<br>
 * 区
 */
class MyYuyueThirdTabClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;

    MyYuyueThirdTabClickListener(MyYuyueActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.loadAreaCodes(3);
    }
}
