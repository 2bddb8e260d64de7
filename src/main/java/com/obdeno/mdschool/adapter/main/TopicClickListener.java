/*
 * Opens ConversationDetailActivity for the topic at a captured position. It passes that topic's id
 * as "talkId", using the adapter's activity both to build and to start the intent.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.school.ConversationDetailActivity;

class TopicClickListener implements View.OnClickListener {
	final TopicListAdapter adapter;
	final int position;

	TopicClickListener(TopicListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.activity,ConversationDetailActivity.class);
		intent.putExtra("talkId", adapter.items.get(position).getId());
		adapter.activity.startActivity(intent);
	}
}
