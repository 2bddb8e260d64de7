/*
 * Long-pressing a comment in HotCommentActivity offers deletion. When the row maps to a comment
 * created by the logged-in user, it builds a ConfirmOrCancelDialog and gives this object to both
 * button listeners so they can reach the activity.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.dialog.ConfirmOrCancelDialog;

/**
 * HotCommentActivity 评论列表长按：删除评论
 */
class HotCommentItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HotCommentActivity activity;

    HotCommentItemLongClickListener(HotCommentActivity aty) {
        activity = aty;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
        // Rows outside 1..size have no comment behind them (index = row - 1), so they are ignored.
        if (arg2 < 1 || arg2 > activity.commentList.size()) {
            return true;
        }
        // 只有是自己的评论才能删除
        if (activity.commentList.get(arg2 - 1).getCreateUser()
                .equals(AppContext.UserSession.getLoginEntity().getUserId())) {
            activity.dialog = new ConfirmOrCancelDialog(activity, "是否删除该评论",
                    new HotCommentDeleteConfirmListener(this, arg2), new HotCommentDeleteCancelListener(this));
        }

        // Returning true consumes the long press in every branch, so the item click does not also
        // fire.
        return true;
    }
}
