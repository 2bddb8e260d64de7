/*
 * Confirms a paid venue booking. It sets the title and success text, hides the back arrow, the
 * tips line and the venue-list button, and leaves the order-list button as the way onward. Either
 * button opens its screen and finishes this one, so back does not return here.
 */
package com.obdeno.mdschool.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;
import com.obdeno.mdschool.activity.venues.FightableVenuesActivity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.pgyersdk.crash.PgyCrashManager;

/***
 * 订场支付完成后的界面
 */
public class VenuesPaySuccessActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleView;
	private View backView;
	private Button venuePageButton;
	private Button orderButton;
	private TextView successText;
	private TextView tipsView;

	private HttpRequester request;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_pay_success);
		request = new HttpRequester(this, bHandler, this);
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			// With no extras, bundle is null and the call throws; the catch reports it to the
			// crash manager and type stays null.
			type = bundle.getString("type", "");
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
		MetricsUtil.initMetrics(this);

		initViews();
		setupData();

	}

	private void setupData() {

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("支付成功");

		backView = findViewById(R.id.back);
		backView.setVisibility(View.GONE);

		venuePageButton = (Button) findViewById(R.id.success_pay_pinchang);
		orderButton = (Button) findViewById(R.id.success_pay_dingdan);

		venuePageButton.setOnClickListener(this);
		orderButton.setOnClickListener(this);

		successText = (TextView) findViewById(R.id.success_pay_txt);
		tipsView = (TextView) findViewById(R.id.success_pay_tips);

		successText.setText("预定成功!");
		// INVISIBLE keeps the button's space in the layout, unlike the GONE used for the tips view
		// and the line.
		venuePageButton.setVisibility(View.INVISIBLE);
		tipsView.setVisibility(View.GONE);

		// layout
		MetricsUtil.setViewMargins(venuePageButton, 0, 190, 0, 0);
		findViewById(R.id.success_pay_line).setVisibility(View.GONE);

		MetricsUtil.setViewSize(venuePageButton, 940, 135);
		MetricsUtil.setViewSize(orderButton, 935, 127);

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.success_pay_pinchang:
			intent = new Intent(this, FightableVenuesActivity.class);
			startActivity(intent);

			finish();
			break;
		case R.id.success_pay_dingdan:
			intent = new Intent(this, MyOrderFormActivity.class);
			startActivity(intent);
			finish();
		default:

			break;
		}
	}

}
