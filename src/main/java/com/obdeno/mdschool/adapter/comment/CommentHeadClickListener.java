/*
 * Opens PersonalActivity for the author of a comment when its avatar is tapped, sending the
 * comment's createUser as the "userId" extra. The comment is looked up by position in the
 * adapter's list at click time.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class CommentHeadClickListener implements View.OnClickListener {
	
	final CommentListAdapter adapter;
	final int position;

	CommentHeadClickListener(CommentListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(adapter.context, PersonalActivity.class);
		intent.putExtra("userId", adapter.comments.get(position).getCreateUser());
		adapter.context.startActivity(intent);
	}

}
