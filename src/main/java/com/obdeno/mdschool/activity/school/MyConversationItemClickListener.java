/*
 * Opens the conversation detail screen for a tapped row of the my-conversations list, sending that
 * topic's id as "talkId".
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MyConversationItemClickListener implements AdapterView.OnItemClickListener {
    final MyConversationActivity activity;
    MyConversationItemClickListener(MyConversationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity,
                ConversationDetailActivity.class);
        // The row index is used directly as an index into activity.topics, so that list has to
        // match the rows shown.
        intent.putExtra("talkId", activity.topics.get(i).id);
        activity.startActivity(intent);
    }
}
