/*
 * Opens the hot photos screen on click only for hot topic items of type "16" or "17", sending the
 * recommendation flag and the serialized item; any other type is ignored.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdeno.mdschool.activity.hot.HotPhotosActivity;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

class ConversationHotPhotosTypeClickListener implements View.OnClickListener {
    final ConversationActivity.TopicAdapter adapter;
    final HotTopicItem hotData;
    ConversationHotPhotosTypeClickListener(ConversationActivity.TopicAdapter adapter, HotTopicItem hotData) {
        this.adapter = adapter;
        this.hotData = hotData;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Calling equals on the constant means a null hot type falls through to the else branch
        // instead of throwing.
        if ("16".equals(hotData.getHotType())) {
            intent.setClass(adapter.activity, HotPhotosActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromRecommend", true);
            bundle.putSerializable("recommendData", hotData);
            intent.putExtras(bundle);

        } else if ("17".equals(hotData.getHotType())) {
            // Type "17" builds exactly the same intent and bundle as type "16".
            intent.setClass(adapter.activity, HotPhotosActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("fromRecommend", true);
            bundle.putSerializable("recommendData", hotData);
            intent.putExtras(bundle);
        } else {
            // Returning early skips startActivity, so clicks on items of any other type do
            // nothing.
            return;
        }
        adapter.activity.startActivity(intent);
    }
}
