/*
 * Opens the conversation list screen when the button on the my-conversations screen is clicked.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

class MyConversationButtonClickListener implements View.OnClickListener {
    final MyConversationActivity activity;
    MyConversationButtonClickListener(MyConversationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Tabs 0 and 1 start the same intent with no extras, and any other tabType value starts
        // nothing.
        if (activity.tabType == 0) {
            Intent intent = new Intent(activity,
                    ConversationActivity.class);
            activity.startActivity(intent);
        } else if (activity.tabType == 1) {
            Intent intent = new Intent(activity, ConversationActivity.class);
            activity.startActivity(intent);
        }
    }
}
