/*
 * Receives upload result messages for the conversation-creation screen and first dismisses its
 * progress dialog if it is showing. Each success increments the activity's counter, and the topic
 * is submitted once the count reaches the number of selected paths. A failure sets canUpload back
 * to true and shows a toast.
 */
package com.obdeno.mdschool.activity.school;

import android.os.Handler;
import android.os.Message;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.ToastHelper;

class ConversationCreateHandler extends Handler {
    final ConversationCreateActivity activity;
    ConversationCreateHandler(ConversationCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        switch (msg.what) {
            case Constants.UPLOAD_SUCCESS:
                // submit once every selected photo has been uploaded
                activity.counter++;
                // This is an equality test, not >=, so with 3 selected paths submitTopic runs on
                // the third success only, and a fourth success would not run it again.
                if (activity.counter == activity.selectedPaths.size()) {
                    activity.submitTopic();
                }
                break;
            case Constants.UPLOAD_FAIL:
                // Sets canUpload back to true so another upload attempt can be started after this
                // failure.
                activity.canUpload = true;
                ToastHelper.getInstance(activity).show(
                        activity.getResources().getString(R.string.txscsb));
                break;

        }
        super.handleMessage(msg);
    }
}
