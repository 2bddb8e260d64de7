/*
 * Refund application screen. It has two labelled rows for the activity cost and the voucher, two
 * pairs of exclusive options, and a submit button that opens the refund-complete screen.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

public class SportRefundActivity extends BaseActivity implements View.OnClickListener {

	private TextView titleText; 

	private View view1,view2;
	private TextView textView1,textView2;
	private TextView money1,money2;
	
	private View view3,view4,view5,view6;
	private ImageView image3,image4,image5,image6;
	private Button submit;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_refund);

		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.sport_tel_sqhdtk);

		view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);
		// view1 and view2 share one row layout, so each row's label and value views are looked up
		// inside that row rather than across the whole screen.
		textView1 = (TextView) view1.findViewById(R.id.textKey);
		money1 = (TextView) view1.findViewById(R.id.textview);
		textView1.setText("活动费用");
		textView2 = (TextView) view2.findViewById(R.id.textKey);
		money2 = (TextView) view2.findViewById(R.id.textview);
		textView2.setText("代金券");

		view3 = findViewById(R.id.view3);
		view3.setOnClickListener(this);
		view4 = findViewById(R.id.view4);
		view4.setOnClickListener(this);
		view5 = findViewById(R.id.view5);
		view5.setOnClickListener(this);
		view6 = findViewById(R.id.view6);
		view6.setOnClickListener(this);

		image3 = (ImageView) findViewById(R.id.image3);
		image4 = (ImageView) findViewById(R.id.image4);
		image5 = (ImageView) findViewById(R.id.image5);
		image6 = (ImageView) findViewById(R.id.image6);
		

		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(this);
	}


	/**
	 * view3/view4 and view5/view6 form two independent pairs: check_state_2_2 marks the tapped
	 * option and check_state_2_1 marks its partner. The selection is held only in these
	 * backgrounds, not in any field.
	 */
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.view3:
			image3.setBackgroundResource(R.drawable.check_state_2_2);
			image4.setBackgroundResource(R.drawable.check_state_2_1);
			break;
		case R.id.view4:
			image3.setBackgroundResource(R.drawable.check_state_2_1);
			image4.setBackgroundResource(R.drawable.check_state_2_2);
			break;
		case R.id.view5:
			image5.setBackgroundResource(R.drawable.check_state_2_2);
			image6.setBackgroundResource(R.drawable.check_state_2_1);
			break;
		case R.id.view6:
			image5.setBackgroundResource(R.drawable.check_state_2_1);
			image6.setBackgroundResource(R.drawable.check_state_2_2);
			break;

		case R.id.submit:
			// Submit only opens SportRefundOverActivity; it sends no request and does not finish
			// this screen.
			startActivity(new Intent(this,SportRefundOverActivity.class));
			break;
		}
	}

}
