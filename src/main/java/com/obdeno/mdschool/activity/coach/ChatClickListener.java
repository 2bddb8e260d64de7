/*
 * Once CoachActivity has its coach, a tap opens the chat screen for the coach's user id and also
 * sends the CREATE_ZIXUN request for that coach. Before the coach is set, a tap does nothing.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.obdeno.mdschool.config.Constants;

import java.util.HashMap;

/**
 *@description 聊天点击监听
 */
class ChatClickListener implements View.OnClickListener {
    final CoachActivity activity;

    ChatClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // 环信聊天界面
        if (activity.coach != null) {
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra(
                    "userId", activity.coach.getUserId()));

            // This is the same request, with the same coachId parameter, as
            // CoachIndexNewActivity.recordCoachView; no result class is given.
            HashMap<String, String> parameters = new HashMap<String, String>();
            parameters.put("coachId", activity.coachId);

            activity.requester.sendRequest(Constants.CREATE_ZIXUN, parameters, false, null, false, false);
        }
    }
}
