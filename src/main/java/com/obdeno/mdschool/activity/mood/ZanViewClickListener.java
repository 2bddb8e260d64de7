/*
 * Opens the list of likes for the selected mood, passing its albumId from the static
 * MoodIndexActivity.selectedShow under the "albumId" key.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.common.ZanViewActivity;

/**
 * 查看赞点击事件
 */
class ZanViewClickListener implements View.OnClickListener {

    final MoodDetailActivity activity;

    ZanViewClickListener(MoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(activity, ZanViewActivity.class);
        i.putExtra("albumId", MoodIndexActivity.selectedShow.getAlbumId());
        activity.startActivity(i);
    }
}
