/*
 * Main-thread handler for HotCommentActivity. A message with what 1 ends the pull-to-refresh,
 * disables loading more and rebinds the list to a fresh CommentListAdapter over commentList. Other
 * what values are ignored.
 */
package com.obdeno.meetwalk.activity;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.adapter.comment.CommentListAdapter;

class HotCommentHandler extends Handler {
    final HotCommentActivity activity;

    HotCommentHandler(HotCommentActivity aty) {
        activity = aty;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                activity.listView.stopRefresh();
                activity.listView.setPullLoadEnable(false);
                // A new adapter is built over the current commentList rather than reusing the old
                // adapter instance.
                activity.adapter = new CommentListAdapter(activity,
                        activity.commentList);
                activity.listView.setAdapter(activity.adapter);
                break;
        }
    }
}
