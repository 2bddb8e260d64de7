/*
 * Opens the conversation detail screen for a hot topic item on click, passing the item's hot id as
 * the "talkId" extra.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

class ConversationTalkClickListener implements View.OnClickListener {
    final ConversationActivity.TopicAdapter adapter;
    final HotTopicItem hotData;
    ConversationTalkClickListener(ConversationActivity.TopicAdapter adapter, HotTopicItem hotData) {
        this.adapter = adapter;
        this.hotData = hotData;
    }
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity,
                ConversationDetailActivity.class);
        // The my-conversations list uses the same "talkId" key but fills it with a topic's id, so
        // both paths feed one detail screen.
        intent.putExtra("talkId", hotData.getHotId());
        adapter.activity.startActivity(intent);
    }
}
