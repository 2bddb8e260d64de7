/*
 * Opens WaterFallActivity for the coach's album with the same albuType value and coach id as
 * AlbumClickListener, plus isJoin and isMySport set to false. It is started without expecting a
 * result.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.WaterFallActivity;

/**
 *@description  瀑布流点击监听
 */
class WaterFallClickListener implements View.OnClickListener {
    final CoachActivity activity;

    WaterFallClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WaterFallActivity.class);
        intent.putExtra("albuType", "6");
        intent.putExtra("fkId", activity.coachId);
        intent.putExtra("isJoin", false);
        intent.putExtra("isMySport", false);
        activity.startActivity(intent);
    }
}
