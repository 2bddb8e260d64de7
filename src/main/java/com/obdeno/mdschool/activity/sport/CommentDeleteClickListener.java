/*
 * Confirm handler for deleting one comment. It closes the confirm dialog, then sends a
 * DELETECOMMENT request through the activity's dataRequester with the comment's commId and
 * commType "1".
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

class CommentDeleteClickListener implements View.OnClickListener {

    final CommentItemLongClickListener outer;

    final int position;

    CommentDeleteClickListener(CommentItemLongClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        outer.activity.confirmDialog.dismissDialog();
        Map<String, String> parmas = new HashMap<String, String>();
        // position is one ahead of the comments index, so position 1 maps to index 0.
        // CommentItemLongClickListener only builds this listener for positions from 1 to
        // comments.size().
        parmas.put("commId", outer.activity.comments.get(position - 1).getCommId());
        parmas.put("commType", "1");
        outer.activity.dataRequester.sendRequest(Constants.DELETECOMMENT, parmas, false, null, true, false);
    }
}
