/*
 * Applies a filter picked in the mood selection dialog: the "id,title" result gives the new hotId
 * and the title text, the list is emptied, a new load is started and the dialog closes.
 */
package com.obdeno.mdschool.activity.mood;

import com.obdeno.mdschool.view.dialog.MoodSelectDialog;

/**
 * 筛选按钮选择事件
 */
class FilterSelectListener implements MoodSelectDialog.MoodSelectListener {


    final MoodIndexByDetailedActivity activity;

    FilterSelectListener(MoodIndexByDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        if (activity.shows != null) {
            activity.shows.clear();
        }
        // The result must hold a comma; for example "12,Running" sets hotId to "12" and the title
        // to "Running".
        activity.hotId = result.split(",")[0];
        activity.titleView.setText(result.split(",")[1]);
        if (activity.shows != null) {
            activity.shows.clear();
        }
        activity.loadShows();
        activity.dialog.dismiss();
    }
}
