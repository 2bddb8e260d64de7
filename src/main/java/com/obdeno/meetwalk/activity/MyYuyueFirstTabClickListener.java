/*
 * Province tab handler for MyYuyueActivity; it calls loadAreaCodes with level 1, the value
 * MyYuyueCityItemClickListener treats as province.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * MyYuyueActivity<br>
 * 省/直辖市
 */
class MyYuyueFirstTabClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;

    MyYuyueFirstTabClickListener(MyYuyueActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.loadAreaCodes(1);
    }
}
