/*
 * Opens the detail screen for a tapped mood on the index list, sharing the mood through the static
 * selectedShow, and starts it for a result with request code 10000 so the index activity hears
 * back when it closes.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 动态列表条目点击事件
 */
class MoodItemClickListener implements AdapterView.OnItemClickListener {

    final MoodIndexActivity activity;
    MoodItemClickListener(MoodIndexActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are one ahead of shows, so row 1 picks shows.get(0).
        MoodIndexActivity.selectedShow = activity.shows.get(position - 1);
        Intent i = new Intent(activity, MoodDetailActivity.class);
        activity.startActivityForResult(i, 10000);
    }
}
