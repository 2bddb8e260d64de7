/*
 * Opens PersonalActivity with the creator's user id, taken from the static selected appointment.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;

/** The creator's picture opens the creator's page, unless the appointment is anonymous. */
class HeadClickListener implements View.OnClickListener {
	final AppointmentsDetailActivity activity;

	HeadClickListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The page opens only when getIsAnony() returns "1"; any other value, null included,
		// leaves the tap with no effect.
		if ("1".equals(AppointmentsIndexActivity.selectedAppoint.getIsAnony())) {
			Intent intent = new Intent(activity, PersonalActivity.class);
			intent.putExtra("userId", AppointmentsIndexActivity.selectedAppoint.getAppointUserId());
			activity.startActivity(intent);
		}
	}
}
