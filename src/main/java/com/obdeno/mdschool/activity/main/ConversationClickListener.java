/*
 * Opens ConversationActivity from the adapter's activity on a click; FindHomeAdapter puts it on
 * the show-more view of the topic panel.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.school.ConversationActivity;

class ConversationClickListener implements View.OnClickListener {
    final FindHomeAdapter owner;

    ConversationClickListener(FindHomeAdapter owner) {
        this.owner = owner;
    }

    @Override
	public void onClick(View v) {
	    Intent intent = new Intent(owner.activity,
                ConversationActivity.class);
	    owner.activity.startActivity(intent);
	}
}
