/*
 * Reacts to an action chosen in the mood detail dialog, keyed by its tag. The letter action opens
 * a chat with the topic author. The report action opens the report screen for this talk with
 * report type 9.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.mood.MoodReportActivity;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.MoodDetailDialog;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class MoodMenuListener implements MoodDetailDialog.MoodActionListener {
    final ConversationDetailActivity activity;

    MoodMenuListener(ConversationDetailActivity inner) {

        this.activity = inner;
    }

    @Override
    public void onAction(String tag) {

        // A tag other than the two handled ones falls through both branches and does nothing.
        if (tag.equals("rl_mood_letter")) {

            // Messaging yourself is blocked: a toast is shown and the method returns before
            // starting any chat.
            if (activity.topic.author.equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                ToastHelper.getInstance(activity).show("亲，照镜子就可以了哦~");
                return;
            }
            activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", activity.topic.author));

        } else if (tag.equals("rl_mood_report")) {

            Intent intent = new Intent(activity, MoodReportActivity.class);
            intent.putExtra("showId", activity.talkId);
            intent.putExtra("repType", "9");
            activity.startActivity(intent);
        }
    }
}
