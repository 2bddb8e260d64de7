/*
 * Handles the confirm button of the quit dialog by sending a DELETE_ACTIVITY request, carrying
 * only the sport's actId, through MySportActivity's requester.
 */
package com.obdeno.mdschool.activity.my;

import android.app.AlertDialog;
import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.Sport;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消活动确定
 */
class SportQuitConfirmListener implements
		View.OnClickListener {
	final MySportActivity activity;
	final Sport sport;
	final AlertDialog quitDialog;

	SportQuitConfirmListener(MySportActivity activity, Sport sport,
			AlertDialog quitDialog) {
		this.activity = activity;
		this.sport = sport;
		this.quitDialog = quitDialog;
	}

	@Override
	public void onClick(View v) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("actId", sport.getActId());
		activity.requester.sendRequest(Constants.DELETE_ACTIVITY, params,
				false, null, true, false);
		// The dialog closes right after the request is sent, without waiting for the response.
		quitDialog.cancel();
	}
}
