/*
 * On click, requests the appointment linked to the current system message through the activity's
 * shared requester; the screen stays open while the reply is handled elsewhere.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.yue.SportEntityList;

import java.util.HashMap;

class QuerySportEntityClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QuerySportEntityClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Here the message's userId is sent as the appointment id.
		params.put("appointId", activity.message.userId);
		activity.requester.sendRequest(Constants.YYD_INFO,
				params, false, SportEntityList.class, true, false);
	}

}
