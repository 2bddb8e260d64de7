/*
 * UI-thread callback for a failed contact request: it closes the progress dialog opened by the
 * click listener and toasts the failure text followed by the exception message.
 */
package com.obdeno.zxing;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

class AddFriendFailureCallback implements Runnable {

    private final AddFriendTask outer;
    private final Exception e;

    AddFriendFailureCallback(final AddFriendTask outer,
                             final Exception e) {
        super();
        this.outer = outer;
        this.e = e;
    }

    @Override
    public void run() {
        // The activity is reached through the task and then its click listener.
        this.outer.outer.activity.progressDialog.dismiss();
        String s1 = this.outer.outer.activity.getResources().getString(
                R.string.Request_add_buddy_failure);
        ToastHelper.getInstance(this.outer.outer.activity).show(s1 + e.getMessage());
    }
}
