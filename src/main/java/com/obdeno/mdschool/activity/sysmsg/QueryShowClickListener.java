/*
 * On click, requests the show entry referenced by the current system message through the
 * activity's requester; the reply is handled there, not in this listener.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;

import java.util.HashMap;

class QueryShowClickListener implements android.view.View.OnClickListener {
	final SysMessageDetailActivity activity;
	
	QueryShowClickListener(final SysMessageDetailActivity _activity) {
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The message's userId field carries the show id for this request.
		params.put("showId", activity.message.userId);
		activity.requester.sendRequest(Constants.YDRJ_INFO,
				params, false, ShowEntity.class, true, false);
	}
}
