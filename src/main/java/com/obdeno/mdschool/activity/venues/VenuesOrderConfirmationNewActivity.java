/*
 * Shows one or more venue bookings passed in the launching Intent for confirmation, then submits
 * them as a single order. onCreate reads the order list and the venue, date and time extras. It
 * stamps every order with a display date and time range, flattens all their line items into one
 * list for the adapter, and then builds the views. Pressing confirm turns each line item into a
 * SaleOrderMxList and sends one VENUES_ORDER_CONFIRM request. onPostHandle then opens the payment
 * screen, or the success screen when the returned total is zero, and finishes this activity in
 * both cases.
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
import com.obdeno.mdschool.adapter.venues.VenueOrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.model.venues.SellOrderEntityForCZ;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆订单确认页
 */
public class VenuesOrderConfirmationNewActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private Button confirmButton;

	private HttpRequester requestHelper;
	private ListView listView;
	private VenueOrderAdapter adapter;
	/**
	 * Orders from the Intent's "data" extra; each order's line items drive both the displayed list
	 * and the submitted payload.
	 */
	private List<SellOrderEntityForCZ> sellOrderList;
	/**
	 * Line items of every order in sellOrderList, flattened in order-then-item order; filled once
	 * in onCreate and shown by the adapter.
	 */
	private List<VenueSellOrderMxEntity> orderItems;

	// 上一页传递数据时需要
	private String venueId; // 馆ID
	private String venueName; // 馆名字
	private String saleDate; // 日期
	private String startTime; // 开始时间
	private String endTime; // 结束时间
	
	/**
	 * totalAmount, bookNumber and payTypeList are set only from the confirm reply and are then
	 * forwarded to the payment screen.
	 */
	private String totalAmount;
	private String bookNumber;
	private List<PayType> payTypeList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_order_confime);
		/** 实例化请求管理 */
		requestHelper = new HttpRequester(this, bHandler, this);
		/** 获取订单列表 **/
		sellOrderList = (ArrayList<SellOrderEntityForCZ>) this.getIntent().getSerializableExtra("data");
		orderItems = new ArrayList<VenueSellOrderMxEntity>();
		// Extras must be read before applyDateAndTime, which formats saleDate and joins startTime
		// and endTime. They must also be read before initViews, which hands venueName and the
		// formatted date to the adapter.
		readIntentExtras();
		applyDateAndTime();
		// Must run before initViews so the adapter is built over the filled list; onClick also
		// uses its size to block an empty order.
		collectOrderItems();
		initViews();// 初始化View
	}

	/**
	 * 将所有子订单信息统计在一起
	 */
	private void collectOrderItems() {
		// Appends rather than replaces, so calling this twice would list every line item twice; an
		// order with no items adds nothing.
		for (int i = 0; i < sellOrderList.size(); i++) {
			/** 将所有场地订单信息整合 **/
			List<VenueSellOrderMxEntity> sellOrderMxList = sellOrderList.get(i).getSellOrderMxList();
			for (int j = 0; j < sellOrderMxList.size(); j++) {
				orderItems.add(sellOrderMxList.get(j));
			}
		}
	}

	/** 读取上一页传递的数据 **/
	private void readIntentExtras() {
		venueId = this.getIntent().getStringExtra("venueId");
		venueName = this.getIntent().getStringExtra("venueName");
		saleDate = this.getIntent().getStringExtra("saleDate");// 日期
		startTime = this.getIntent().getStringExtra("startTime");// 开始时间
		endTime = this.getIntent().getStringExtra("endTime");// 结束时间
	}

	private void applyDateAndTime() {/** 设置所有子订单日期与时间 **/
		for (int i = 0; i < sellOrderList.size(); i++) {
			// Every order gets the same date and time range; startTime "A" and endTime "B" give
			// "A-B", and submitOrder later copies both into each item's good name.
			sellOrderList.get(i).setDate(formatDate(saleDate));
			sellOrderList.get(i).setOrdertime(startTime + "-" + endTime);
		}
	}

	/** 将 "-" 分隔的日期前两段拼成 X月X日 **/
	private String formatDate(String date) {
		// Only the first two "-" segments are used, so "x-y-z" becomes "x月y日"; input without a "-"
		// throws ArrayIndexOutOfBoundsException.
		String[] strs = date.split("-");
		return strs[0] + "月" + strs[1] + "日";
	}

	/** Save State Bundle **/
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Only the five string fields are saved; the order list is read from the Intent again when
		// the activity is recreated.
		outState.putString("venueId", venueId);
		outState.putString("venueName", venueName);
		outState.putString("saleDate", saleDate);
		outState.putString("startTime", startTime);
		outState.putString("endTime", endTime);
		super.onSaveInstanceState(outState);
	}

	/** Restore State Bundle **/
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Runs after onCreate has already used the Intent values for the order dates and the
		// adapter, so these restored fields only affect later reads such as submitOrder.
		venueId = savedInstanceState.getString("venueId");
		venueName = savedInstanceState.getString("venueName");
		saleDate = savedInstanceState.getString("saleDate");
		startTime = savedInstanceState.getString("startTime");
		endTime = savedInstanceState.getString("endTime");
		super.onRestoreInstanceState(savedInstanceState);
	}

	/** 初始化View */
	private void initViews() {
		titleView = (TextView) this.findViewById(R.id.top_title);
		titleView.setText("订单确认");
		listView = (ListView) this.findViewById(R.id.venues_order_confirm_listView);
		confirmButton = (Button) this.findViewById(R.id.venues_order_confirm_ok);

		/** 确认订单事件监听 **/
		confirmButton.setOnClickListener(this);

		/** 适配器 **/
		adapter = new VenueOrderAdapter(VenuesOrderConfirmationNewActivity.this, 
				orderItems, venueName, formatDate(saleDate));

		/** 监听器 **/
		adapter.setListener(new ItemCallback());

		listView.setAdapter(adapter);
	}

	/** 提交订单 **/
	private void submitOrder() {
		/** 获取当前系统时间（yyyy-MM-dd） **/
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date currDate = new java.util.Date(System.currentTimeMillis());
		// Today's device date is sent as saleDate; the booked date travels only inside each item's
		// good name.
		String sysDate = sdf.format(currDate);// 系统时间

		List<SaleOrderMxList> items = new ArrayList<SaleOrderMxList>();
		// 循环订单List
		for (int i = 0; i < sellOrderList.size(); i++) {
			// 拼接
			String str = sellOrderList.get(i).getVenType().equals("1") ? "室外场" : "室内场";

			/** 循环子订单的List **/
			List<VenueSellOrderMxEntity> sellOrderMxList = sellOrderList.get(i).getSellOrderMxList();
			// Builds one entry per line item, each with count "1"; an order with three items
			// yields three entries sharing that order's good name.
			for (int j = 0; j < sellOrderMxList.size(); j++) {
				SaleOrderMxList child = new SaleOrderMxList();
				child.setGoodCount("1");// 数量
				// Every item of an order carries the venuSaleId of that order's first item.
				child.setVenuSaleId(sellOrderList.get(i).getSellOrderMxList().get(0).getVenuSaleId());
				// The good name joins venueName, the formatted date, "室外场" when venType is "1"
				// (any other value gives "室内场"), the time range and the venue name, separated by
				// "—".
				child.setGoodName(venueName + "—" + sellOrderList.get(i).getDate() + "—" + str + "—"
						+ sellOrderList.get(i).getOrdertime() + "—" + sellOrderList.get(i).getVenName());

				child.setOrderPrice(sellOrderMxList.get(j).getOrderPrice());
				child.setGoodId(sellOrderMxList.get(j).getGoodId());
				child.setSellOrderMxId(sellOrderMxList.get(j).getSellOrderMxId());

				items.add(child);
			}

		}

		/** 装载 **/
		Map<String, Object> params = new HashMap<String, Object>();

		/** 订单商品映射列表 **/
		params.put("saleOrderMxList", items);
		// The total is taken from the adapter's total text rather than summed from the items built
		// above.
		params.put("paySource", "2");// 支付来源
		params.put("venueId", venueId);// 场馆ID
		params.put("saleDate", sysDate);// 系统日期
		// 总价格
		params.put("totalAmount", adapter.getTotalText());

		/** 开始时间 结束时间 **/
		params.put("startTime", startTime);
		params.put("endTime", endTime);

		int methodId = Constants.VENUES_ORDER_CONFIRM;
		// The reply is parsed into OrderForm and arrives in onPostHandle under the same request
		// code.
		requestHelper.sendRequest(methodId, params, false, OrderForm.class, true, false);
	}

	/**
	 * 后台服务调用返回处理
	 */
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean succ, int statusCode, Object response, Object errorInfo) {
		super.onPostHandle(requestCode, data, succ, statusCode, response, errorInfo);
		if (succ) {
			switch (requestCode) {
			case Constants.VENUES_ORDER_CONFIRM: {
				OrderForm orderForm = (OrderForm) data;
				
				totalAmount = orderForm.getTotalAmount();
				bookNumber = orderForm.getBookNumber() ;
				payTypeList = orderForm.getPayTypeList() ;
				
				// Only the exact strings "0", "0.0", ".0" and "0.00" count as free; any other
				// text, such as "0.000", goes to the payment screen.
				if(totalAmount.equals("0") || totalAmount.equals("0.0") || totalAmount.equals(".0") || totalAmount.equals("0.00")){
					// 金额为零，直接去支付成功页
					showPaySuccess() ;
				}else{
					// 去支付界面
					Intent intent = new Intent(VenuesOrderConfirmationNewActivity.this,
							VenuesPaymentActivity.class);
					intent.putExtra("totalAmount", totalAmount);
					intent.putExtra("bookNumber", bookNumber);
					intent.putExtra("payTypeList", (Serializable)payTypeList);
					// "2" marks a booking for the payment screen; finish() then removes this
					// confirmation screen from the back stack.
					intent.putExtra("payType", "2");//类型:订场
					startActivity(intent);
					finish();
				}
			}
			}
		} else {
			// A failed request with no error info shows nothing.
			if (errorInfo != null) {
				ToastHelper.getInstance(VenuesOrderConfirmationNewActivity.this).show(errorInfo.toString());
			}
		}
	}
	
	// 跳转支付成功页面
	private void showPaySuccess(){
		Intent intent = new Intent(VenuesOrderConfirmationNewActivity.this, VenuesPaySuccessActivity.class);
		intent.putExtra("type", "1");//订场
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_order_confirm_ok:
			// An empty flattened list never reaches the server; the user gets a toast instead.
			if (orderItems.size() > 0) {
				// 提交订单
				submitOrder();
			} else {
				Toast.makeText(getApplicationContext(), "订单为空，请重新选择订单", Toast.LENGTH_SHORT).show();
			}
			break;

		}

	}

	/** 列表回调 **/
	class ItemCallback implements VenueOrderAdapter.VenueOrderListener {

	}
}
