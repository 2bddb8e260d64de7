/*
 * Opens a chat with a coach and, in the same click, sends a Constants.CREATE_ZIXUN request with
 * the coach id through the activity's requester. The chat is keyed by the coach's user id while
 * the request uses the coach id, so the QueryCoach needs both.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 与教练聊天
 */
class CoachChatClickListener implements View.OnClickListener {

    final MyCoachNewActivity.CoachAdapter holder;
    final QueryCoach coach;

    CoachChatClickListener(MyCoachNewActivity.CoachAdapter holder, QueryCoach coach) {
        this.holder = holder;
        this.coach = coach;
    }

    @Override
    public void onClick(View v) {
        //聊天页面
        holder.activity.startActivity(new Intent(holder.context, ChatActivity.class).putExtra("userId", coach.getUserId()));
        // The request is sent after startActivity returns, so opening the chat does not depend on
        // its outcome.
        Map<String, String> param = new HashMap<String, String>();
        param.put("coachId", coach.getCoachId());
        holder.activity.requester.sendRequest(Constants.CREATE_ZIXUN, param, false, null, false, false);
    }
}
