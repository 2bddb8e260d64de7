/*
 * Handles the confirm button of the exit dialog. It settles the exit reason from the chosen preset
 * or the typed text. When at least one reason is present, it sends a CANCEL_JOIN_ACTIVITY request
 * for the current user and this sport, then closes the dialog.
 */
package com.obdeno.mdschool.activity.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动退出Listener
 */
class ExitSportConfirmListener implements
		View.OnClickListener {
	final MySportActivity activity;
	final EditText dialog_text;
	final Sport sport;
	final AlertDialog exitDialog;

	ExitSportConfirmListener(MySportActivity activity, EditText dialog_text,
			Sport sport, AlertDialog exitDialog) {
		this.activity = activity;
		this.dialog_text = dialog_text;
		this.sport = sport;
		this.exitDialog = exitDialog;
	}

	@Override
	public void onClick(View v) {
		// Typed text is used only when no preset was chosen; for example, with no radio picked and
		// "too busy" typed, otherReason becomes "too busy".
		if ("".equals(activity.otherReason)) {
			activity.otherReason = dialog_text.getText().toString().trim();
		}
		// When both reasons are empty, the dialog stays open and a toast appears; a null
		// otherReason does not count as empty in these checks.
		if ("".equals(activity.otherReason) && "".equals(activity.reason)) {
			ToastHelper.getInstance(activity).show("请选择或填写退出原因");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("actId", sport.getActId());
			params.put("signUserid", AppContext.UserSession.getLoginEntity()
					.getUserId());
			params.put("exitReason", activity.reason);
			params.put("otherReasonValue", activity.otherReason);
			params.put("actGroupId", sport.getActGroupId());
			activity.requester.sendRequest(Constants.CANCEL_JOIN_ACTIVITY, params,
					false, null, true, false);
			exitDialog.cancel();
		}

	}
}
