package com.obdeno.mdschool.activity.appointments;

/** After the invitation the comment field takes the focus. */
class AppointmentSexDialogListener {
	final AppointmentsDetailActivity activity;

	AppointmentSexDialogListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	void onResult(String result) {
		activity.contentEdit.requestFocus();
	}
}
