/*
 * On click, fetches the show entry named by the current system message through the activity's
 * shared requester, which also receives the reply.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;

import java.util.HashMap;

class QueryShowEntityClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QueryShowEntityClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The show id sent here is read from the message's userId field.
		params.put("showId", activity.message.userId);
		activity.requester.sendRequest(Constants.YDRJ_INFO,
				params, false, ShowEntity.class, true, false);
	}

}
