/*
 * Routes the back button's click through onBackPressed, so the activity's own back handling runs
 * instead of a plain finish().
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

/**
 * 此类描述的是: 返回
 */
class VisitorsBackListener implements View.OnClickListener {
    final VisitorsActivity activity;

    VisitorsBackListener(VisitorsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
