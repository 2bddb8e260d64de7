package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

/**
 * Opens the conversation detail for a recommended item.
 */
class ConversationTalkClickListener implements View.OnClickListener {
    final ConversationActivity.HotRecommendAdapter adapter;
    final HotTopicItem hotData;
    ConversationTalkClickListener(ConversationActivity.HotRecommendAdapter adapter, HotTopicItem hotData) {
        this.adapter = adapter;
        this.hotData = hotData;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.this$0,
                ConversationDetailActivity.class);
        // The item's hotId, not its entityId, is sent as "talkId".
        intent.putExtra("talkId", hotData.getHotId());
        adapter.this$0.startActivity(intent);
    }
}
