/*
 * Opens the detail screen for a mood tapped in the filtered list, handing the mood over through
 * the static MoodIndexActivity.selectedShow rather than an Intent extra.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 列表item点击事件
 */
class DetailedItemClickListener implements AdapterView.OnItemClickListener {

    final MoodIndexByDetailedActivity activity;

    DetailedItemClickListener(MoodIndexByDetailedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Rows are one ahead of shows, so row 1 picks shows.get(0); selectedShow must be set
        // before starting MoodDetailActivity, which reads it.
        MoodIndexActivity.selectedShow = activity.shows.get(position - 1);
        Intent i = new Intent(activity, MoodDetailActivity.class);
        activity.startActivity(i);
    }
}
