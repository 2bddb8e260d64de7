/*
 * Opens the comment editor to reply to a tapped comment written by someone else. It records that
 * comment's id on the activity as replyFkId so it is still available when the editor returns its
 * result.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.pgyersdk.crash.PgyCrashManager;

class CommentReplyClickListener implements AdapterView.OnItemClickListener {
    final ConversationDetailActivity activity;

    CommentReplyClickListener(ConversationDetailActivity inner) {

        this.activity = inner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        try {
            // The position is offset by one from the comments index. Any exception, such as an
            // out-of-range index, is reported to the crash manager instead of propagating.
            if (!activity.comments.get(position - 1).getCreateUser().equals(AppContext.UserSession.getLoginEntity().getUserId())) {
                Intent intent = new Intent(activity, CreateCommentActivity.class);
                intent.putExtra("str", "回复 " + activity.comments.get(position - 1).getNickName() + ":");
                intent.putExtra("id", activity.comments.get(position - 1).getCommId());
                activity.replyFkId = activity.comments.get(position - 1).getCommId();
                // The same code 319 is sent as the type extra and as the request code that comes
                // back to onActivityResult.
                intent.putExtra("type", 319);
                activity.startActivityForResult(intent, 319);
            }
        } catch (Exception e) {
            PgyCrashManager.reportCaughtException(activity, e);
        }
    }
}
