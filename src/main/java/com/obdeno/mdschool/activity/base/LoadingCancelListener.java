/*
 * Holds its activity and, on cancel, calls cancel(true) on the activity's currentTask so the
 * running work may be interrupted.
 */
package com.obdeno.mdschool.activity.base;

import android.content.DialogInterface;

/** Cancelling the loading dialog cancels the running request. */
class LoadingCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    LoadingCancelListener(BaseFragmentActivity a) {
        activity = a;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // With no task running the field is null, and cancelling the dialog then does nothing.
        if (activity.currentTask != null) {
            activity.currentTask.cancel(true);
        }
    }
}
