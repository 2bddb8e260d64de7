/*
 * Routes a tap on a row's content by the entity's type code, using its fkId. Types "1" and "3"
 * open detail screens directly, "6" and "7" send an info request through the adapter's shared
 * requester instead of navigating, and "2" or any other code does nothing.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.mood.ShowEntity;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.model.yue.SportEntityList;

import java.util.HashMap;
import java.util.Map;

class DynamicItemClickListener implements View.OnClickListener {
	final PersonalDynamicAdapter adapter;
	final PersonalDynamicEntity entity;

	DynamicItemClickListener(PersonalDynamicAdapter adapter,
			PersonalDynamicEntity entity) {
		this.adapter = adapter;
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		Map<String, String> params;
		// The type must be non-null; each branch compares it with equals, so an unknown code falls
		// through silently.
		if (entity.getDynamicType().equals("1")) {
			intent = new Intent(adapter.context, SportDetail2Activity.class);
			intent.putExtra("actId", entity.getFkId());
			adapter.context.startActivity(intent);
		} else if (entity.getDynamicType().equals("3")) {
			intent = new Intent(adapter.context, ClubDetailActivity.class);
			intent.putExtra("COMMUNITYID", entity.getFkId());
			adapter.context.startActivity(intent);
		} else if (entity.getDynamicType().equals("2")) {
			// 类型2不做处理
		} else if (entity.getDynamicType().equals("7")) {
			// No screen is opened here; the response, parsed as SportEntityList, is delivered
			// through the requester.
			params = new HashMap<>();
			params.put("appointId", entity.getFkId());
			adapter.requester.sendRequest(
					Constants.YYD_INFO, params, false,
					SportEntityList.class, true, false);
		} else if (entity.getDynamicType().equals("6")) {
			params = new HashMap<>();
			params.put("showId", entity.getFkId());
			adapter.requester.sendRequest(
					Constants.YDRJ_INFO, params, false,
					ShowEntity.class, true, false);
		}

	}
}
