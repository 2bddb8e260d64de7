/*
 * Tap handler for the comment list in SportDetail2Activity. It opens CreateCommentActivity to
 * reply to the tapped comment, passing a reply prefix, the comment id and type 319, and waits for
 * a result with request code 319. It acts only when createUser's isJoin is "0" and the comment was
 * not written by the logged-in user.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.common.CreateCommentActivity;
import com.pgyersdk.crash.PgyCrashManager;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

    final SportDetail2Activity activity;

    CommentItemClickListener(SportDetail2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Any isJoin value other than "0" makes taps do nothing.
        if (activity.createUser.getIsJoin().equals("0")) {
            try {
                // position is one ahead of the comments index. There is no range check here, so an
                // out-of-range position throws and is handled by the catch below.
                if (!activity.comments.get(position - 1).getCreateUser()
                        .equals(AppContext.UserSession.getLoginEntity().getUserId())) {

                    Intent intent = new Intent(activity, CreateCommentActivity.class);
                    intent.putExtra("str",
                            "回复 " + activity.comments.get(position - 1).getNickName() + ":");
                    intent.putExtra("id", activity.comments.get(position - 1).getCommId());
                    // This is set before the launch, so fkId holds the replied comment's id when
                    // the result for request 319 arrives.
                    activity.fkId = activity.comments.get(position - 1).getCommId();
                    intent.putExtra("type", 319);
                    activity.startActivityForResult(intent, 319);
                }
            } catch (Exception e) {
                // Any exception, such as an out-of-range index, is reported to the crash reporter
                // instead of ending the tap with a crash.
                PgyCrashManager.reportCaughtException(activity, e);
            }
        }
    }
}
