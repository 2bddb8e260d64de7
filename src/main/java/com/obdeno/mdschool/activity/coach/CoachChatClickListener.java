/*
 * Opens a chat with a listed coach. If the coach is the logged-in user, it shows a toast instead
 * of opening the chat.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.view.ToastHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class CoachChatClickListener implements View.OnClickListener {
	final CoachIndexNewActivity.CoachListAdapter owner;
	final QueryCoach coach;

	CoachChatClickListener(CoachIndexNewActivity.CoachListAdapter owner, QueryCoach coach) {
		this.owner = owner;
		this.coach = coach;
	}

	@Override
	public void onClick(View v) {
		// Compares user ids, so a logged-in session with a non-null user id is required here.
		if (AppContext.UserSession.getLoginEntity().getUserId().equals(coach.getUserId())) {
			ToastHelper.getInstance(this.owner.activity).show("不可以自言自语哦~");
		} else {
			owner.activity.startActivity(new Intent(owner.activity,
					ChatActivity.class).putExtra("userId", coach.getUserId()));
			// Records a view against the coach id only after the chat screen has been started.
			owner.activity.recordCoachView(coach.getCoachId());
		}
	}
}
