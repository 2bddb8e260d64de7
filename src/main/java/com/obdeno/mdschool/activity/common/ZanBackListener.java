/*
 * Closes the likes page on click with finish(), without going through onBackPressed or setting a
 * result.
 */
package com.obdeno.mdschool.activity.common;

import android.view.View;

/**
 * 此类描述的是:点赞页返回
 */
class ZanBackListener implements View.OnClickListener {
    final ZanViewActivity activity;

    ZanBackListener(ZanViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
