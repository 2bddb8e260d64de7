/*
 * Last screen of the refund flow, opened by the refund screen's submit button. It inflates the
 * sport_refund_over layout and sets the top title from a string resource.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

public class SportRefundOverActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView titleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_refund_over);

		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.sport_tel_sqcg);

	}

	public void onClick(View view) {
		switch (view.getId()) {

		}
	}

}
