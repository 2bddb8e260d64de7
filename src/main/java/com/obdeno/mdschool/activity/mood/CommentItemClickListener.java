/*
 * Opens the reply screen when a comment row in the mood detail list is tapped, but only for
 * comments written by someone other than the logged-in user. The tapped row is mapped to an entry
 * of activity.comments, and the reply screen is started for a result so MoodDetailActivity hears
 * back when it closes. Any exception on the way is reported to the crash manager instead of
 * propagating.
 */
package com.obdeno.mdschool.activity.mood;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.pgyersdk.crash.PgyCrashManager;

/**
 * 评论条目点击事件实现
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final MoodDetailActivity activity;
    CommentItemClickListener(MoodDetailActivity activity){
        this.activity = activity;
    }

    /**
     * List rows are one ahead of comments, so row 1 reads comments.get(0); row 0 gives index -1,
     * whose exception is caught and reported below.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position,
                            long id) {
        // 打开评论回复页面
        try {
            // 判断该评论是否为本人所发
            if (!activity.comments.get(position - 1).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                Intent i = new Intent(activity, CreateCommentActivity.class);
                i.putExtra("str", "回复 " + activity.comments.get(position - 1).getNickName() + ":");// 回复提示文字
                i.putExtra("id", activity.comments.get(position - 1).getCommId());// 要回复的id
                // The same 319 is sent as the "type" extra and used as the request code, so the
                // result reaches MoodDetailActivity under 319.
                i.putExtra("type", 319);
                activity.startActivityForResult(i, 319);
            }
        }catch (Exception e) {
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }
}
