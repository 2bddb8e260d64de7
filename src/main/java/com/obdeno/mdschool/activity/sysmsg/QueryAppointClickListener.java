/*
 * On click, asks the server for the appointment referenced by the current system message, through
 * the activity's shared requester; this listener does not handle the reply.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.yue.SportEntityList;

import java.util.HashMap;

class QueryAppointClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QueryAppointClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The message's userId field is sent as the appointment id.
		params.put("appointId", activity.message.userId);
		activity.requester.sendRequest(Constants.YYD_INFO,
				params, false, SportEntityList.class, true, false);
	}

}
