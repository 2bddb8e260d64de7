/*
 * Click handler for the add-friend button: it shows a toast and a progress dialog that touches
 * outside cannot dismiss, then sends the contact request on a background thread through
 * AddFriendTask.
 */
package com.obdeno.zxing;

import android.app.ProgressDialog;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

class AddFriendClickListener implements View.OnClickListener {

    final QRResultSuccessActivity activity;

    AddFriendClickListener(final QRResultSuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canAddFriend) {
            ToastHelper.getInstance(this.activity).show("已发送好友申请，请耐心等待！");
            this.activity.progressDialog = new ProgressDialog(this.activity);
            String stri = this.activity.getResources().getString(
                    R.string.Is_sending_a_request);
            this.activity.progressDialog.setMessage(stri);
            this.activity.progressDialog.setCanceledOnTouchOutside(false);
            this.activity.progressDialog.show();
            new Thread(new AddFriendTask(this)).start();
            // The flag is cleared after the request starts, so later taps do nothing; nothing
            // shown here sets it back to true.
            this.activity.canAddFriend = false;
        }
    }

}
