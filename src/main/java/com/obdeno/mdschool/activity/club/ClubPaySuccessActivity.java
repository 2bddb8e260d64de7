/*
 * Reuses the venue payment success layout for a club fee. It hides the back arrow, one detail view
 * and the tips, and it replaces the success text. The only action left is the order button, which
 * opens MyOrderFormActivity and closes this screen.
 */
package com.obdeno.mdschool.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;

/** Shown when a club fee is paid (payment "payType" "3"): the success text and a way to My orders. */
public class ClubPaySuccessActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_pay_success);
		((TextView) findViewById(R.id.top_title)).setText("支付成功");
		// With the back arrow gone, the order button is the only on-screen way out.
		findViewById(R.id.back).setVisibility(View.GONE);
		((TextView) findViewById(R.id.success_pay_txt)).setText("缴费成功!");
		// INVISIBLE, unlike the GONE below, keeps the view's space in the layout.
		findViewById(R.id.success_pay_pinchang).setVisibility(View.INVISIBLE);
		findViewById(R.id.success_pay_tips).setVisibility(View.GONE);
		findViewById(R.id.success_pay_dingdan).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(this, MyOrderFormActivity.class));
		finish();
	}
}
