/*
 * Item-click handler for the conversation list: it reads the clicked row's HotTopicItem from the
 * adapter and opens ConversationDetailActivity with that item's hot id as the "talkId" extra.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

/**
 * 会话列表条目点击后打开会话详情界面
 */
class ConversationItemClickListener implements AdapterView.OnItemClickListener {
	final ConversationActivity activity;

	ConversationItemClickListener(ConversationActivity conversationActivity) {
		this.activity = conversationActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		Intent intent = new Intent(activity, ConversationDetailActivity.class);
		// The cast assumes every adapter row is a HotTopicItem.
		intent.putExtra("talkId", ((HotTopicItem) adapterView.getItemAtPosition(position)).getHotId());
		activity.startActivity(intent);
	}
}
