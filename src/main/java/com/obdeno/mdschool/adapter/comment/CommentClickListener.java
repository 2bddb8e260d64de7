/*
 * Opens the detail screen for one feed post when its comment count is tapped. The intent carries
 * type 1, and the post itself is handed over through the static MoodIndexActivity.selectedShow,
 * which is assigned before startActivity.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.mood.MoodDetailActivity;
import com.obdeno.mdschool.activity.mood.MoodIndexActivity;

class CommentClickListener implements View.OnClickListener {
	
	final MoodListAdapter adapter;
	final int position;

	CommentClickListener(MoodListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent comment = new Intent(adapter.context, MoodDetailActivity.class);
		comment.putExtra("type", 1);
		MoodIndexActivity.selectedShow = adapter.entities.get(position);
		adapter.context.startActivity(comment);
	}

}
