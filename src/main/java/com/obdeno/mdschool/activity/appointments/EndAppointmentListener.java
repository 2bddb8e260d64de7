/*
 * On a tap, sends the end request for the appointment held in the index screen's static field,
 * through the detail screen's request manager.
 */
package com.obdeno.mdschool.activity.appointments;

import android.view.View;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

/** The creator's "结束" button closes the appointment (10009); the screen then shows it ended. */
class EndAppointmentListener implements View.OnClickListener {
	final AppointmentsDetailActivity activity;

	EndAppointmentListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		// Only the appointment id is sent, so selectedAppoint must be set before this button can
		// be tapped.
		params.put("appointId", AppointmentsIndexActivity.selectedAppoint.getAppointId());
		activity.requestManager.sendRequest(Constants.APPOINTMENTS_CANCEL, params, false, null, true, false);
	}
}
