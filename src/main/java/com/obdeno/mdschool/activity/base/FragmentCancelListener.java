/*
 * Reads the fragment's current task at the moment of cancelling.
 */
package com.obdeno.mdschool.activity.base;

import android.content.DialogInterface;

/** Cancelling a fragment's loading dialog cancels its running request. */
class FragmentCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragment fragment;

    FragmentCancelListener(BaseFragment f) {
        fragment = f;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // If no task is running there is nothing to cancel; cancel(true) allows the task's thread
        // to be interrupted.
        if (fragment.currentTask != null) {
            fragment.currentTask.cancel(true);
        }
    }
}
