/*
 * Maps a tapped row to the activity's appointment list and stores it in a static field. It then
 * opens the detail screen, which reads that field.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A row of the appointment list opens its detail; the list header takes position 0. */
class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
	final AppointmentsIndexActivity activity;

	AppointmentItemClickListener(AppointmentsIndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rejects the header at 0 and any position past the list.
		if (position < 1 || position > activity.appointments.size()) return;
		// Example: position 3 is appointments.get(2).
		AppointmentsIndexActivity.selectedAppoint = activity.appointments.get(position - 1);
		activity.startActivity(new Intent(activity, AppointmentsDetailActivity.class));
	}
}
