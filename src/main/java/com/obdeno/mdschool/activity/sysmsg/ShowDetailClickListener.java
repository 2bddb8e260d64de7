/*
 * Requests the details of the show whose id is in the message's userId. The reply, parsed as
 * ShowEntity, lets onPostHandle open the mood detail screen.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;

import java.util.HashMap;

class ShowDetailClickListener implements View.OnClickListener 
{
	final SysMessageDetailActivity activity;

	ShowDetailClickListener(SysMessageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("showId", activity.message.userId);
		activity.requester.sendRequest(Constants.YDRJ_INFO, params, false, ShowEntity.class, true,false);
	}
}
