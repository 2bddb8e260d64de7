package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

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
		// Every item opens the same detail screen; position and id are not passed on.
		Intent intent = new Intent(activity, ConversationDetailActivity.class);
		activity.startActivity(intent);
	}
}
