/*
 * Decides what a tap on a feed row's chat icon does for one post: a toast when the post belongs to
 * the logged-in user, a chat screen with the poster when anonyStatus is "1", and otherwise a toast
 * saying the poster is anonymous.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.view.ToastHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class ChatClickListener implements View.OnClickListener {
	
	final MoodListAdapter adapter;
	final ShowEntity entity;

	ChatClickListener(MoodListAdapter adapter, ShowEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		if (entity.getRelUserId().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
			ToastHelper.getInstance(adapter.context).show("亲，照镜子就可以了哦~");
		} else if (entity.getAnonyStatus().equals("1")) {
			// The poster's relUserId is what ChatActivity receives as the "userId" extra.
			adapter.context.startActivity(new Intent(adapter.context, ChatActivity.class).putExtra("userId", entity.getRelUserId()));
		} else {
			ToastHelper.getInstance(adapter.context).show("对方匿名发布~");
		}
	}

}
