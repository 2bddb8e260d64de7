/*
 * UI-thread callback for a sent contact request: it dismisses the progress dialog and shows a
 * success toast.
 */
package com.obdeno.zxing;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

class AddFriendSuccessCallback implements Runnable {

    private final AddFriendTask outer;

    AddFriendSuccessCallback(final AddFriendTask outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void run() {
        // This dialog is the one AddFriendClickListener created before starting the task.
        this.outer.outer.activity.progressDialog.dismiss();
        String s = this.outer.outer.activity.getResources().getString(
                R.string.send_successful);
        ToastHelper.getInstance(this.outer.outer.activity).show(s);
    }
}
