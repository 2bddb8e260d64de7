/*
 * Runs the mood detail menu actions, chosen by the tapped item's key string, against the static
 * MoodIndexActivity.selectedShow: private message, praise or report. Keys other than the three
 * tested here do nothing.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.MoodDetailDialog;
import com.hyphenate.chatuidemo.ui.ChatActivity;

/**
 * 动态详情操作菜单监听器
 */
class MoodMenuListener implements MoodDetailDialog.MoodActionListener {

    final MoodDetailActivity activity;

    MoodMenuListener(MoodDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(String key) {
        // Messaging one's own mood shows a toast and stops; otherwise chat opens only when
        // anonyStatus is "1", the same value PersonalClickListener requires before opening a
        // profile.
        if (key.equals("rl_mood_letter")) {
            if (MoodIndexActivity.selectedShow.getRelUserId().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                ToastHelper.getInstance(activity).show("亲，照镜子就可以了哦~");
                return;
            }
            if (MoodIndexActivity.selectedShow.getAnonyStatus().equals("1")) {
                activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId", MoodIndexActivity.selectedShow.getRelUserId()));
            } else {
                ToastHelper.getInstance(activity).show("对方匿名发布~");
            }
        } else if (key.equals("rl_mood_praise")) {
            // praiseMood runs only when praFlag is "1"; any other value shows the "已喜欢" toast
            // instead.
            if (MoodIndexActivity.selectedShow.getPraFlag().equals("1")) {
                activity.praiseMood();
            } else {
                ToastHelper.getInstance(activity).show("已喜欢");
            }
        } else if (key.equals("rl_mood_report")) {
            // The report screen receives only the mood's showId.
            Intent i = new Intent(activity, MoodReportActivity.class);
            i.putExtra("showId", MoodIndexActivity.selectedShow.getShowId());
            activity.startActivity(i);
        }
    }
}
