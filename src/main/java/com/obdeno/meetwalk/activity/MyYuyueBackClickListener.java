/*
 * Back button for MyYuyueActivity; it finishes the activity without setting a result.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

/**
 * MyYuyueActivity<br>
 * 返回
 */
class MyYuyueBackClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;

    MyYuyueBackClickListener(MyYuyueActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
