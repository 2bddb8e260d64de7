/*
 * Opens a ShowImageDialog for the activity's sport, passing actBigPicPath. The path is read when
 * the click happens, so whichever sport the activity holds at that moment is used.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.view.dialog.ShowImageDialog;

/** 查看大图 */
class BigPicClickListener implements View.OnClickListener {

    final SportDetail2Activity activity;

    BigPicClickListener(SportDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        new ShowImageDialog(activity, activity.sport.actBigPicPath); // 点击图片弹出大图
    }

}
