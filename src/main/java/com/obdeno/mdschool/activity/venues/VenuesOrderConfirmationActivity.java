/*
 * Confirms a venue booking put together on the previous screen and submits it as an order.
 * onCreate reads the selected slots and the venue id, name, total and pay type from the intent
 * extras and shows them through a SelectVenuesAdapter. The confirm button opens a dialog whose
 * text depends on the pay type. submitOrder turns each slot into a SaleOrderMxList line and posts
 * it; onPostHandle then goes to the payment screen or straight to the success screen, depending on
 * the returned amount and the pay type.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaySuccessActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.adapter.venues.SelectVenuesAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.model.venues.SelectVenuesEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 球馆订单确认
 */
public class VenuesOrderConfirmationActivity extends BaseActivity implements
		View.OnClickListener {
	private HttpRequester requester;
	// 顶部标题
	private TextView titleView;
	// 订单ListView
	private ListView orderListView;
	// ListView适配器
	private SelectVenuesAdapter orderAdapter;
	// 从上一页返回的数据
	private List<SelectVenuesEntity> selectedVenues;
	// 订单按钮
	private Button confirmButton;
	// 球馆id
	private String venueId;
	// 球馆名称
	private String venueName;
	// 订单总金额
	private String totalAmount;
	// 支付类型
	private String payType;
	// 本次支付金额[真实支付]
	private String payAmount;
	// 支付订单编号
	private String bookNumber;
	// 可用支付类型
	private List<PayType> payTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_order_confime);
		requester = new HttpRequester(this, bHandler, this);
		// The "data" extra must hold a list of SelectVenuesEntity; both the adapter and
		// submitOrder read it.
		selectedVenues = (ArrayList<SelectVenuesEntity>) getIntent()
				.getSerializableExtra("data");
		// Missing extras fall back to empty strings; pay type "0" is online payment, "1" on-site,
		// anything else free, as the confirm dialog text shows.
		venueId = getIntent().getExtras().getString("venueId", "");
		venueName = getIntent().getExtras().getString("venueName", "");
		totalAmount = getIntent().getExtras().getString("totalAmount", "");
		payType = getIntent().getExtras().getString("payType", "");

		initViews();
	}

	private void initViews() {
		// 页面顶部标题
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("订单确认");

		// 初始话列表
		orderListView = (ListView) findViewById(R.id.venues_order_confirm_listView);

		// 初始化订单按钮
		confirmButton = (Button) findViewById(R.id.venues_order_confirm_ok);
		confirmButton.setOnClickListener(this);

		orderAdapter = new SelectVenuesAdapter(this, selectedVenues, venueName,
				payType);
		orderAdapter.setListener(new OrderItemCallback());
		orderListView.setAdapter(orderAdapter);

	}

	class OrderItemCallback implements SelectVenuesAdapter.SelectVenuesListener {


	}

	/**
	 * 提交订单
	 */
	final void submitOrder() {

		List<SaleOrderMxList> value = new ArrayList<>();
		for (int i = 0; i < selectedVenues.size(); i++) {

			// Venue type "1" maps to the outdoor court label, "2" to indoor, and anything else to
			// the air-conditioned court label.
			String venueTypeName = selectedVenues.get(i).getVenueType()
					.equals("1") ? "露天场" : selectedVenues.get(i)
					.getVenueType().equals("2") ? "室内场" : "中央空调场";
			// Any pay type other than "0" or "1" is sent as "2".
			String payTypeName = selectedVenues.get(i).getPayType()
					.equals("0") ? "0" : selectedVenues.get(i).getPayType()
					.equals("1") ? "1" : "2";

			String dateStr = selectedVenues.get(i).getStartDate() + "-"
					+ selectedVenues.get(i).getEndDate();
			SaleOrderMxList obj = new SaleOrderMxList();
			obj.setFightId(selectedVenues.get(i).getFightId());
			// Each selected slot becomes one order line with quantity 1 and its own per-unit cost.
			obj.setGoodCount("1");
			// 支付类型
			obj.setPayType(payTypeName);
			// 商品名称
			obj.setGoodName(venueName + "—" + selectedVenues.get(i).getSaleDay()
					+ "—" + venueTypeName + "—" + dateStr + "—"
					+ selectedVenues.get(i).getCertainVenuName());
			obj.setPerCost(selectedVenues.get(i).getPerCost());
			obj.setGoodId(selectedVenues.get(i).getGoodId());
			value.add(obj);
		}
		// The map mixes a list of line objects with strings, hence the Object values.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("saleOrderMxList", value);
		params.put("venueId", venueId);
		params.put("paySource", "10");
		params.put("totalAmount", totalAmount);
		// 获取数据
		requester.sendRequest(Constants.VENUES_ORDER_CONFIRM, params, false,
				OrderForm.class, true, false);
	}

	@Override
	protected void onPostHandle(int id, Object object, boolean succ,
			int errorType, Object extra, Object arg) {
		super.onPostHandle(id, object, succ, errorType, extra,
				arg);

		if (succ) {
			switch (id) {
			case Constants.VENUES_ORDER_CONFIRM: {

				OrderForm orderForm = (OrderForm) object;
				payAmount = orderForm.getTotalAmount();
				bookNumber = orderForm.getBookNumber();
				payTypes = orderForm.getPayTypeList();
				// The returned total is compared as text, so each of these four spellings of zero
				// skips payment.
				if (payAmount.equals("0") || payAmount.equals("0.0")
						|| payAmount.equals(".0") || payAmount.equals("0.00")) {
					goToPaySuccess();

				} else {
					// With pay type "0" and a non-zero amount, the payment screen gets the
					// returned amount, booking number and allowed pay types, and this screen
					// finishes so it leaves the back stack.
					if (payType.equals("0")) {
						// 到线上支付
						Intent intent = new Intent(
								VenuesOrderConfirmationActivity.this,
								VenuesPaymentActivity.class);
						intent.putExtra("totalAmount", payAmount);
						intent.putExtra("bookNumber", bookNumber);
						intent.putExtra("payTypeList",
								(Serializable) payTypes);
						intent.putExtra("payType", "2");
						startActivity(intent);
						finish();
					} else {
						// On-site payment needs no payment step here, so it goes straight to the
						// success screen.
						goToPaySuccess();
					}
				}
			}
				break;
			default:
				break;
			}
		} else {
			// On failure, arg holds the message shown to the user. Nothing is shown
			// when it is null.
			if (arg != null)
				ToastHelper.getInstance(VenuesOrderConfirmationActivity.this).show(
						arg.toString());
		}

	}

	/**
	 * 去往付款成功
	 */
	private void goToPaySuccess() {
		Intent jumpIntent = new Intent(VenuesOrderConfirmationActivity.this,
				VenuesPaySuccessActivity.class);
		jumpIntent.putExtra("type", "1");
		startActivity(jumpIntent);
		// Finishing removes the confirmation screen from the back stack once the order has gone
		// through.
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_order_confirm_ok:
			// 弹出确认对话框
			String payTypeNameString = payType.equals("0") ? "该订单需要线上支付给拼场发起者\n"
					+ totalAmount + "元" : payType.equals("1") ? "该订单需要当场支付给拼场发起者\n"
					+ totalAmount + "元" : "该订单免费";
			new JoinClubDialog(this, R.style.dialog_exit, payTypeNameString,
					"1", "算了吧", "好的", new JoinClubDialogListener(this)).show();
			break;
		}
	}

}
