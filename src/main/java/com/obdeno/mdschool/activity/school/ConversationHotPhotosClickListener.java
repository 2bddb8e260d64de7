/*
 * Opens the hot photos screen for a hot topic item on click, marking it as coming from a
 * recommendation and passing the whole item as "recommendData".
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

class ConversationHotPhotosClickListener implements View.OnClickListener {
    final ConversationActivity.TopicAdapter adapter;
    final HotTopicItem hotData;
    ConversationHotPhotosClickListener(ConversationActivity.TopicAdapter adapter, HotTopicItem hotData) {
        this.adapter = adapter;
        this.hotData = hotData;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, HotPhotosActivity.class);
        Bundle bundle = new Bundle();
        // Both values travel in one bundle that is attached to the intent with putExtras.
        bundle.putBoolean("fromRecommend", true);
        bundle.putSerializable("recommendData", hotData);
        intent.putExtras(bundle);
        // No hot type is checked here, so every item opens the photos screen, unlike the
        // type-filtered photos listener.
        adapter.activity.startActivity(intent);
    }
}
