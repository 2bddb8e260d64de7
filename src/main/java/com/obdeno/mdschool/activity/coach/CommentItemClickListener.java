/*
 * Tapping another user's comment opens CreateCommentActivity with a reply prefix naming the
 * comment's author, the comment id and type 319. Tapping the user's own comment does nothing.
 */
package com.obdeno.mdschool.activity.coach;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.model.comm.Comment;
import com.pgyersdk.crash.PgyCrashManager;

/**
 *@description 评论子项点击监听
 */
class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final CoachActivity activity;

    CommentItemClickListener(CoachActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
        // There is no range check here. A position with no matching comment, such as 0, throws and
        // is reported to the crash service instead of crashing the screen.
        try {
            if (!((Comment) activity.comments.get(position - 1)).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                Intent intent = new Intent(activity, CreateCommentActivity.class);
                intent.putExtra("str", "回复 " + ((Comment) activity.comments.get(position - 1)).getNickName() + ":");
                intent.putExtra("id", ((Comment) activity.comments.get(position - 1)).getCommId());
                intent.putExtra("type", 319);
                activity.startActivityForResult(intent, 319);
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }
}
