/*
 * Shows a paid club's name, founder and fee from the launching intent, then turns the confirm tap
 * into an order request and the order reply into a payment screen. The club read from "clubInfo"
 * in onCreate supplies every order field, and the founder text comes only from "createUser". Back
 * just closes the screen, and any other click places the order.
 */
package com.obdeno.mdschool.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A club that charges to join (extras "clubInfo", "createUser"): its name, founder and fee.
 * Confirming creates the club order (510, bookSource 6) and opens payment with payType "3",
 * which ends on ClubPaySuccessActivity.
 */
public class ClubChargeActivity extends BaseActivity implements View.OnClickListener {
	private ClubInfo club;
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_charge);
		requester = new HttpRequester(this, bHandler, this);
		// The club extra must be present, because onCreate and every order parameter read it
		// without a check.
		club = (ClubInfo) getIntent().getSerializableExtra("clubInfo");
		ViewBinder.bindView(findViewById(R.id.top_title), "收费社团");
		ViewBinder.bindView(findViewById(R.id.club_charge_name), club.clubName);
		ViewBinder.bindView(findViewById(R.id.club_charge_creator), "掌门人: " + getIntent().getStringExtra("createUser"));
		ViewBinder.bindView(findViewById(R.id.club_charge_amount), "入社费用: " + club.tollAmount + "元");
		findViewById(R.id.back).setOnClickListener(this);
		findViewById(R.id.club_charge_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			finish();
			return;
		}
		// Any click other than back reaches here, and with only back and confirm wired this is the
		// confirm path. The order is for one unit at the club's toll amount, sent as a string.
		Map<String, String> params = new HashMap<String, String>();
		params.put("paySource", "6");
		params.put("clubId", club.clubId);
		params.put("goodId", club.goodId);
		params.put("goodCount", "1");
		params.put("cardName", club.clubName);
		params.put("totalAmount", club.tollAmount);
		requester.sendRequest(510, params, false, OrderForm.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int code, Object response, Object tag) {
		super.onPostHandle(requestCode, obj, success, code, response, tag);
		// On failure, tag carries the message shown to the user; a successful reply to any other
		// request code is ignored.
		if (!success) {
			ToastHelper.getInstance(this).show(String.valueOf(tag));
		} else if (requestCode == 510) {
			OrderForm order = (OrderForm) obj;
			Intent pay = new Intent(this, VenuesPaymentActivity.class);
			pay.putExtra("totalAmount", order.getTotalAmount());
			pay.putExtra("bookNumber", order.getBookNumber());
			// getPayTypeList returns a List, and the cast is needed because this putExtra overload
			// takes a Serializable.
			pay.putExtra("payTypeList", (Serializable) order.getPayTypeList());
			pay.putExtra("payType", "3");
			startActivity(pay);
			// Finishing here means pressing back on the payment screen does not return to this fee
			// screen.
			finish();
		}
	}
}
