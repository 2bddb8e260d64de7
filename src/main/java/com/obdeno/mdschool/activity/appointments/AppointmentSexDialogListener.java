/*
 * Builds the comment parameters from the chosen text and from the appointment held in the index
 * screen's static field. It sends them through the detail screen's request manager.
 */
package com.obdeno.mdschool.activity.appointments;

import java.util.HashMap;
import com.obdeno.mdschool.config.Constants;

/** The word picked in the evaluation dialog is posted as a comment on the appointment (1012, type 6). */
class AppointmentSexDialogListener implements AppointmentsEvaluationDialog.AppointmentsListener {
	final AppointmentsDetailActivity activity;

	AppointmentSexDialogListener(AppointmentsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refreshPriorityUI(String content) {
		HashMap<String, String> params = new HashMap<String, String>();
		// selectedAppoint must already be set from the list before this dialog can post.
		params.put("fkId", AppointmentsIndexActivity.selectedAppoint.getAppointId());
		params.put("commType", "6");
		params.put("content", content);
		// These three keys are sent with empty values rather than left out, and pubType is sent as
		// "0".
		params.put("position", "");
		params.put("bycommUserid", "");
		params.put("albumId", "");
		params.put("pubType", "0");
		activity.requestManager.sendRequest(Constants.CREATECOMMENT, params, false, null, true, false);
	}
}
