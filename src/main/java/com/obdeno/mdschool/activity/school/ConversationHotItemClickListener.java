/*
 * Opens the detail screen that matches a hot topic item's type when its view is clicked. Types
 * "11" to "14" pass the item's entity id under a key specific to each screen, and "15" passes the
 * whole item as a serializable extra.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.meetwalk.activity.HotDetailActivity;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

class ConversationHotItemClickListener implements View.OnClickListener {
    final ConversationActivity.TopicAdapter adapter;
    final HotTopicItem hotData;
    ConversationHotItemClickListener(ConversationActivity.TopicAdapter adapter, HotTopicItem hotData) {
        this.adapter = adapter;
        this.hotData = hotData;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // getHotType() is dereferenced by calling equals on it, so a null type throws a
        // NullPointerException here.
        if (hotData.getHotType().equals("11")) {
            intent.setClass(adapter.activity, VenuesNewDetailsActivity.class);
            intent.putExtra("VenuesId", hotData.getEntityId());
        } else if (hotData.getHotType().equals("12")) {
            intent.setClass(adapter.activity, ClubDetailActivity.class);
            intent.putExtra("COMMUNITYID", hotData.getEntityId());
        } else if (hotData.getHotType().equals("13")) {
            intent.setClass(adapter.activity, SportDetail2Activity.class);
            intent.putExtra("actId", hotData.getEntityId());
        } else if (hotData.getHotType().equals("14")) {
            intent.setClass(adapter.activity, CoachActivity.class);
            intent.putExtra("coachId", hotData.getEntityId());
            // The coach screen also receives an empty "from" extra alongside the coach id.
            intent.putExtra("from", "");
        } else if ((hotData.getHotType()).equals("15")) {
            intent.setClass(adapter.activity, HotDetailActivity.class);
            Bundle bundle = new Bundle();
            // Type "15" hands over the full HotTopicItem under "myHotPhotoData" instead of an id,
            // which putSerializable accepts because the item is Serializable.
            bundle.putSerializable("myHotPhotoData", hotData);
            intent.putExtras(bundle);

        }
        // The adapter's activity is the context used both to resolve the target class and to start
        // it.
        adapter.activity.startActivity(intent);
    }
}
