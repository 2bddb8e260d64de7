/*
 * Opens PersonalActivity from the adapter's context. It passes the createUser of the comment at
 * the captured position as the "userId" extra.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

class CommentAvatarClickListener implements View.OnClickListener {
	final int position;
	final CommentAdapter adapter;

	CommentAvatarClickListener(final CommentAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View v) {
        Intent intent = new Intent(adapter.context, PersonalActivity.class);
        intent.putExtra("userId", adapter.comments.get(position).getCreateUser());
        adapter.context.startActivity(intent);
	}
}
