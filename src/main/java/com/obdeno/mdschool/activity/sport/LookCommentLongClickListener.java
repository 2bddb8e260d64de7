/*
 * Long-press handler for LookCommentActivity's comment list. It shows the activity's reply/delete
 * dialog and records the pressed position for it.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;
import android.widget.AdapterView;

class LookCommentLongClickListener implements AdapterView.OnItemLongClickListener {

    final LookCommentActivity activity;

    LookCommentLongClickListener(LookCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

        // Offers reply or delete for the pressed comment.
        activity.replyDeleteDialog.showDialog();
        // The position is stored as the list reports it, with no offset or range check.
        activity.position = position;

        // Returning false leaves the event unconsumed, so an ordinary item click may still follow.
        return false;
    }

}
