/*
 * Closes MyYuyueActivity's area picker dialog without changing any selected code or label.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class MyYuyueDismissClickListener implements View.OnClickListener {
    final MyYuyueActivity activity;

    MyYuyueDismissClickListener(MyYuyueActivity aty) {
        activity = aty;
    }

    @Override
    public void onClick(View v) {
        activity.pickerDialog.dismiss();
    }
}
