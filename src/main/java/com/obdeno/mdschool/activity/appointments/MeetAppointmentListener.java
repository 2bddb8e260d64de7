/*
 * Starts the chat screen with the creator's user id as its "userId" extra.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatuidemo.ui.ChatActivity;

/** "约TA" opens a chat with the appointment's creator. */
class MeetAppointmentListener implements View.OnClickListener {
	final AppointmentsDetailActivity activity;

	MeetAppointmentListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The id comes from the index screen's static selection, which must be set.
		activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("userId",
				AppointmentsIndexActivity.selectedAppoint.getAppointUserId()));
	}
}
