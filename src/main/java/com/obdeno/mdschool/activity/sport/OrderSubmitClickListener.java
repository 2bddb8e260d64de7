/*
 * On click, builds an order request from the activity's selected sport and sends it through the
 * activity's requester as request 510, with the reply parsed into OrderForm.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.model.venues.OrderForm;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitClickListener implements View.OnClickListener {

	final SportOrderConfirmActivity activity;

	OrderSubmitClickListener(SportOrderConfirmActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		Map<String, String> params = new HashMap<String, String>();
		// paySource is always "1", and goodId, put below, is always empty.
		params.put("paySource", "1");
		params.put("actId", activity.sport.getActId());
		params.put("actName", activity.sport.getActName());
		// The total amount sent is the sport's per-person cost as a string.
		params.put("totalAmount", activity.sport.getPerCost());
		params.put("goodId", "");
		params.put("maxNum", activity.sport.getMaxNum());
		activity.requester.sendRequest(510, params, false, OrderForm.class,
				true, false);
	}
}
