/*
 * Closes ClauseActivity when the view this listener is attached to is clicked, by calling finish
 * on it.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

class ClauseCloseClickListener implements View.OnClickListener {

    final ClauseActivity activity;

    ClauseCloseClickListener(ClauseActivity clauseActivity) {
        this.activity= clauseActivity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
