/*
 * When tapped, opens ZanViewActivity for the current talk and passes the activity's talk id under
 * the albumId extra key.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.common.ZanViewActivity;

class ZanViewClickListener implements View.OnClickListener {
    final ConversationDetailActivity activity;

    ZanViewClickListener(ConversationDetailActivity inner) {

        this.activity = inner;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, ZanViewActivity.class);
        intent.putExtra("albumId", activity.talkId);
        activity.startActivity(intent);
    }
}
