/*
 * Tap handler for the photo grid of ReleaseImageActivity. Tapping the cell right after the last
 * chosen bitmap hides the keyboard and opens the picker popup at the grid. Tapping position 9 only
 * shows a limit toast.
 */
package com.obdeno.mdschool.activity.sport;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import com.obdeno.mdschool.view.ToastHelper;

/**
 * 发布图片
 * 
 */
class ReleaseImageItemClickListener implements AdapterView.OnItemClickListener {

    final ReleaseImageActivity activity;

    ReleaseImageItemClickListener(ReleaseImageActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // This test runs before the add-cell test, so a tap on position 9 shows the toast even
        // when 9 equals the bitmap count.
        if (arg2 == 9) {
            ToastHelper.getInstance(activity).show("最多只能选择9张照片");
        } else if (activity.imageAdapter.getBitmaps().size() == arg2) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Activity.INPUT_METHOD_SERVICE);
            // The keyboard opened for contentEdit is closed before the popup appears.
            inputManager.hideSoftInputFromWindow(activity.contentEdit.getWindowToken(), 0);
            activity.showPop(activity.gridView);
        }
    }

}
