/*
 * Turns a hot-word pick on the mood index into the filtered list screen: the "id,title" result is
 * split into the hotId and topTitle extras, then the index activity finishes so the filtered
 * screen takes its place.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;

import com.obdeno.mdschool.view.dialog.MoodSelectDialog;

/**筛选弹出框 确认事件
 * 热词选择事件
 */
class HotSelectListener implements MoodSelectDialog.MoodSelectListener {

    final MoodIndexActivity activity;

    HotSelectListener(MoodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {

        Intent i = new Intent(activity, MoodIndexByDetailedActivity.class);
        // Same "id,title" format as FilterSelectListener, e.g. "7,Music" gives hotId "7" and
        // topTitle "Music".
        i.putExtra("hotId", result.split(",")[0]);
        i.putExtra("topTitle", result.split(",")[1]);
        activity.startActivity(i);
        activity.finish();
    }

}
