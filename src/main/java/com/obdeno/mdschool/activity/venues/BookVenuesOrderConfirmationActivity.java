/*
 * The order confirmation screen. It reads the booked sessions and venue details from the launching
 * Intent, rewrites each session's date for display, and lists the sessions through OrderAdapter.
 * The confirm button sends one confirm request. onPostHandle then reads the server's OrderForm and
 * goes either to the payment success screen, when the returned amount is one of four zero
 * spellings, or to the payment screen with the order number and pay types. Either way this screen
 * finishes afterwards.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaySuccessActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.adapter.venues.OrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 订单确认页面
 */
public class BookVenuesOrderConfirmationActivity extends BaseActivity implements View.OnClickListener {

	private OrderAdapter adapter;
	private ListView listView;
	private Button okButton;
	private TextView topTitle;
	private HttpRequester presenter;

	// 数据
	private List<SaleOrderMxList> saleOrderList;
	private String venueId;
	private String bookSource;
	private String totalAmount;
	private String saleDate;
	private String venueName;
	// 支付页面传送的信息
	private String bookNumber;
	/**
	 * Filled only from the confirm response, then forwarded as an extra to the payment screen.
	 */
	private List<PayType> payTypeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_order_confime);
		presenter = new HttpRequester(this, bHandler, this);
		// Must run before applySaleDates and initViews, which both read saleOrderList and saleDate
		// from the extras; a missing "data" or "saleDate" extra makes them throw.
		loadExtras();
		applySaleDates();
		initViews();
	}

	/** 加载上个界面传递过来的数据 */
	@SuppressWarnings("unchecked")
	private void loadExtras() {
		// The unchecked cast relies on the sender putting a serializable list of SaleOrderMxList
		// under "data".
		saleOrderList = (ArrayList<SaleOrderMxList>) getIntent().getSerializableExtra("data");
		venueId = getIntent().getStringExtra("venueId");
		bookSource = getIntent().getStringExtra("bookSource");
		totalAmount = getIntent().getStringExtra("totalAmount");
		saleDate = getIntent().getStringExtra("saleDate");
		venueName = getIntent().getStringExtra("venueName");
	}

	/** 对预定日期进行修改 */
	private void applySaleDates() {
		// Every item gets the same display date, built from the single saleDate extra; per-item
		// dates from the sender are overwritten.
		for (int i = 0; i < saleOrderList.size(); i++) {
			saleOrderList.get(i).setSaleDate(formatSaleDate(saleDate));
		}
	}

	/** 转换日期格式 */
	private String formatSaleDate(String saleDate) {
		// Takes the second and third dash-separated parts and joins them with 月 and 日, so month 05
		// and day 20 give "05月20日"; a value with fewer than three parts throws
		// ArrayIndexOutOfBoundsException.
		String[] split = saleDate.split("-");
		return split[1] + "月" + split[2] + "日";
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saves the same keys that loadExtras reads, so the fields can be rebuilt after the
		// process is recreated.
		outState.putSerializable("data", (Serializable) saleOrderList);
		outState.putString("venueId", venueId);
		outState.putString("bookSource", bookSource);
		outState.putString("totalAmount", totalAmount);
		outState.putString("saleDate", saleDate);
		outState.putString("venueName", venueName);
		super.onSaveInstanceState(outState);
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate, so the adapter built in initViews keeps the list it
		// got from the Intent; only the fields are replaced here.
		saleOrderList = (List<SaleOrderMxList>) savedInstanceState.getSerializable("data");
		venueId = savedInstanceState.getString("venueId");
		bookSource = savedInstanceState.getString("bookSource");
		totalAmount = savedInstanceState.getString("totalAmount");
		saleDate = savedInstanceState.getString("saleDate");
		venueName = savedInstanceState.getString("venueName");
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initViews() {
		topTitle = (TextView) findViewById(R.id.top_title);
		topTitle.setText("订单确认");
		listView = (ListView) findViewById(R.id.venues_order_confirm_listView);
		okButton = (Button) findViewById(R.id.venues_order_confirm_ok);
		okButton.setOnClickListener(this);

		// The header date goes through formatSaleDate again from the raw saleDate, because the
		// items already hold the converted value.
		adapter = new OrderAdapter(BookVenuesOrderConfirmationActivity.this, saleOrderList, venueName,
				formatSaleDate(saleDate));
		adapter.setListener(this.new OrderListCallback());
		listView.setAdapter(adapter);
	}

	/** listView Item内的 点击事件 */
	class OrderListCallback implements OrderAdapter.OrderListener {

	}

	/** 订单提交 */
	private void submitOrder() {
		Map<String, Object> params = new HashMap<String, Object>();
		// The whole list, with the dates already converted, is sent as the request body's
		// saleOrderMxList.
		params.put("saleOrderMxList", saleOrderList);
		params.put("venueId", venueId);
		params.put("bookSource", bookSource);
		params.put("totalAmount", totalAmount);
		presenter.sendRequest(Constants.VENUES_ORDER_CONFIRM_NEW, params, false, OrderForm.class, true, false);
	}

	@Override
	protected void onPostHandle(int callId, Object data, boolean isSuccess, int netCode, Object extraObj,
			Object errorObj) {
		super.onPostHandle(callId, data, isSuccess, netCode, extraObj, errorObj);
		if (isSuccess) {
			switch (callId) {
			case Constants.VENUES_ORDER_CONFIRM_NEW:
				OrderForm orderForm = (OrderForm) data;
				// The server's amount replaces the one passed in, so the payment decision uses the
				// confirmed total.
				totalAmount = orderForm.getTotalAmount();
				bookNumber = orderForm.getBookNumber();
				payTypeList = orderForm.getPayTypeList();

				// A plain string comparison: only "0", "0.0", ".0" and "0.00" count as free, so
				// "0.000" or "0.5" goes to the payment screen.
				if (totalAmount.equals("0") || totalAmount.equals("0.0") || totalAmount.equals(".0")
						|| totalAmount.equals("0.00")) {// 若不需要付款，则直接进入支付成功页面
					goToPaySuccess();
				} else {
					Intent intent = new Intent(BookVenuesOrderConfirmationActivity.this,
							VenuesPaymentActivity.class);
					intent.putExtra("totalAmount", totalAmount);
					intent.putExtra("bookNumber", bookNumber);
					intent.putExtra("payTypeList", (Serializable) payTypeList);
					// The payment screen receives payType "2" from this screen, and the success
					// screen below receives type "1".
					intent.putExtra("payType", "2");
					startActivity(intent);
					// Finishing here keeps the confirmation page off the back stack once an order
					// number exists.
					finish();
				}
				break;
			}
		} else if (errorObj != null) {

			// Failures with no error object show nothing.
			ToastHelper.getInstance(BookVenuesOrderConfirmationActivity.this).show(errorObj.toString());

		}

	}

	/** 支付成功页面 */
	private void goToPaySuccess() {
		Intent intent = new Intent(this, VenuesPaySuccessActivity.class);
		intent.putExtra("type", "1");
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_order_confirm_ok:
			// Stops an empty order from being submitted and shows a prompt to choose again.
			if (saleOrderList.size() > 0) {
				submitOrder();
			} else {
				Toast.makeText(getApplicationContext(), "订单为空，请重新选择订单", Toast.LENGTH_SHORT).show();
			}

			break;
		default:
			break;
		}

	}
}
