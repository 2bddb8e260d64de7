/*
 * Shows an order summary for the Sport passed in as the "Sport" extra and handles the reply to
 * submitting it. bindViews fills the title, picture and text rows from that Sport and attaches
 * OrderSubmitClickListener to the submit button. In onPostHandle, request code 510 delivers an
 * OrderForm: a nonzero total opens VenuesPaymentActivity with the amount, booking number, pay
 * types and the Sport, while a zero total shows a joined message and opens the order list.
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
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.List;

public class SportOrderConfirmActivity extends BaseActivity {

	private TextView titleView;
	private View rightButton;
	private Button submitButton;
	private ImageView picView;
	private TextView nameView;
	private TextView timeView;
	private TextView addressView;
	private TextView costView;
	private TextView createrView;
	HttpRequester requester;
	Sport sport;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_order_confirm);
		requester = new HttpRequester(this, bHandler, this);
		Intent i = getIntent();
		sport = (Sport) i.getSerializableExtra("Sport");
		// Every binding reads the Sport, so without it the screen closes before bindViews runs.
		if (sport == null) {
			finish();
			return;
		}
		bindViews();
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("订单确认");

		rightButton = findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		submitButton = (Button) findViewById(R.id.btn_submit_order);
		submitButton.setOnClickListener(new OrderSubmitClickListener(
				SportOrderConfirmActivity.this));
		picView = (ImageView) findViewById(R.id.pic);
		nameView = (TextView) findViewById(R.id.actName);
		timeView = (TextView) findViewById(R.id.time);
		addressView = (TextView) findViewById(R.id.address);
		costView = (TextView) findViewById(R.id.cost);
		createrView = (TextView) findViewById(R.id.creater);

		ImageLoader.getInstance().displayImage(sport.getActSmallPicPath(), picView, DisplayHelper.defaultOptions);
		nameView.setText("活动：" + sport.getActName());
		timeView.setText("时间：" + sport.getStartDate() + "-" + sport.getEndDate());
		// City, district and address are joined with no separator.
		addressView.setText("地点：" + sport.getCity() + sport.getDistrict() + sport.getActAddress());
		createrView.setText("创建者：" + sport.getNickName());
		costView.setText("费用：" + sport.getPerCost() + "/人");
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int error_code, Object response, Object tag) {
		super.onPostHandle(requestCode, obj, success, error_code, response, tag);
		if (!success) {
			// The tag is turned into the toast text with String.valueOf, so a null tag shows as
			// "null".
			ToastHelper.getInstance(this).show(String.valueOf(tag));
			return;
		}
		switch (requestCode) {
		case 510:
			OrderForm orderForm = (OrderForm) obj;
			String totalAmount = orderForm.getTotalAmount();
			String bookNumber = orderForm.getBookNumber();
			List<PayType> payTypeList = orderForm.getPayTypeList();
			// Only these five exact strings count as free; for example "0.00" takes the else
			// branch, while "12.50" or "0.000" go to payment.
			if (!totalAmount.equals("0") && !totalAmount.equals("0.0")
					&& !totalAmount.equals(".0") && !totalAmount.equals("")
					&& !totalAmount.equals("0.00")) {
				Intent sportPayType = new Intent(SportOrderConfirmActivity.this, VenuesPaymentActivity.class);
				sportPayType.putExtra("totalAmount", totalAmount);
				sportPayType.putExtra("bookNumber", bookNumber);
				// The cast succeeds only if the returned list is Serializable at runtime;
				// otherwise it throws ClassCastException.
				sportPayType.putExtra("payTypeList", (Serializable) payTypeList);
				sportPayType.putExtra("payType", "pay_sport");
				sportPayType.putExtra("sport", sport);
				startActivity(sportPayType);
				// Finishing here means pressing back on the payment screen does not return to this
				// summary.
				this.finish();
			} else {
				ToastHelper.getInstance(this).show("您已成功参加活动~");
				Intent intent = new Intent(this, MyOrderFormActivity.class);
				startActivity(intent);
				Gc();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
