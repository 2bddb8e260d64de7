package com.obdeno.mdschool.activity.appointments;

import android.view.View;

/** The anonymous row switches between posting by name and anonymously. */
class ToggleAnonymousListener implements View.OnClickListener {
	final AppointmentsCreatActivity activity;

	ToggleAnonymousListener(AppointmentsCreatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.toggleAnonymous();
	}
}
