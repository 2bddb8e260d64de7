/*
 * Confirms bookings chosen from the filtered venue search and submits them as one order. onCreate
 * takes the order list and the venue id and name from the Intent and shows the orders through
 * VenuesOrderAdapter. The confirm button builds one SaleOrderMxList per order and sends a
 * VENUES_ORDER_CONFIRM request. onPostHandle then opens the payment screen with the returned
 * total, booking number and pay types, or the success screen when the total is zero, finishing
 * this activity in both cases.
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
import com.obdeno.mdschool.adapter.venues.VenuesOrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.model.venues.SellOrderEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 场馆订单确认页（筛选）
 */
public class VenuesOrderConfirmationScreeningActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleView;
	private Button confirmButton;

	private HttpRequester requestHelper;
	private ListView listView;
	private VenuesOrderAdapter adapter;
	/**
	 * Read once from the "data" extra, which must be an ArrayList; each element becomes exactly
	 * one submitted item.
	 */
	private List<SellOrderEntity> sellOrderList;//订单集合

	// 上一页传递数据时需要
	private String venueId; // 馆ID
	private String venueName; // 馆名字

	/**
	 * Set only from the confirm reply and passed on to the payment screen.
	 */
	private String totalAmount;
	private String bookNumber;
	private List<PayType> payTypeList;

	@Override
	protected void onCreate( Bundle savedInstanceState ){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_order_confime);
		/** 实例化请求管理 */
		requestHelper = new HttpRequester(this, bHandler, this);
		/** 获取订单列表 **/
		sellOrderList = (ArrayList<SellOrderEntity>) this.getIntent().getSerializableExtra("data");
		// No date or time extras are read here; each order carries its own sale date, start and
		// end.
		venueId = this.getIntent().getStringExtra("venueId");
		venueName = this.getIntent().getStringExtra("venueName");
		initViews();// 初始化View
	}
	
	/** 初始化View */
	private void initViews(){
		titleView = (TextView) this.findViewById(R.id.top_title);
		titleView.setText("订单确认");
		listView = (ListView) this.findViewById(R.id.venues_order_confirm_listView);
		confirmButton = (Button) this.findViewById(R.id.venues_order_confirm_ok);

		/** 确认订单事件监听 **/
		confirmButton.setOnClickListener(this);

		/** 适配器 **/
		adapter = new VenuesOrderAdapter(VenuesOrderConfirmationScreeningActivity.this, sellOrderList, venueName);

		/** 监听器 **/
		adapter.setOrderListener(new ItemCallback());

		listView.setAdapter(adapter);
	}

	/** 提交订单 **/
	private void submitOrder(){
		/** 获取当前系统时间（yyyy-MM-dd） **/
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date currDate = new Date(System.currentTimeMillis());
		String sysDate = sdf.format(currDate);// 系统时间
		
		// Each order maps to one entry whose count is the order's bookCount, not one entry per
		// booked unit.
		List<SaleOrderMxList> items = new ArrayList<SaleOrderMxList>();
		// 循环订单List
		for (int i = 0 ; i < sellOrderList.size() ; i++) {
			/**订单商品映射列表**/
			SaleOrderMxList child = new SaleOrderMxList();
			//拼接
			String str = sellOrderList.get(i).getVenType().equals("1") ? "室外场":"室内场";
			
			child.setGoodCount(sellOrderList.get(i).getBookCount());//数量
			// Given venue "V", sale date "D", venType "1", start "S", end "E" and court "C", this
			// yields "V—D—室外场—S-E—C"; any venType other than "1" gives 室内场.
			child.setGoodName(venueName + "—"+ sellOrderList.get(i).getSaleDate() + "—" + str + "—" + sellOrderList.get(i).getStartDate() + "-" + sellOrderList.get(i).getEndDate() + "—" + sellOrderList.get(i).getCertainVenuName());
			child.setOrderPrice(sellOrderList.get(i).getOrderPrice());
			child.setGoodId(sellOrderList.get(i).getGoodId());
			child.setSellOrderMxId(sellOrderList.get(i).getSellOrderMxId());
			items.add(child);
		}
		
		/** 装载 **/
		Map<String, Object> params = new HashMap<String, Object>();
		
		/**订单商品映射列表**/
		params.put("saleOrderMxList", items);
		// Unlike the multi-item confirm screen, no startTime or endTime params are sent, and the
		// total comes from adapter.getTotalPrice().
		params.put("paySource", "2");// 支付来源
		params.put("venueId",venueId );// 场馆ID
		// saleDate is today's device date, not the booked date.
		params.put("saleDate", sysDate);// 系统日期
		// 总价格
		params.put("totalAmount", adapter.getTotalPrice());

		int methodId = Constants.VENUES_ORDER_CONFIRM;
		// The reply is parsed into OrderForm and handled in onPostHandle.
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
				
				// Only the exact strings "0", "0.0", ".0" and "0.00" skip payment; anything else
				// goes to VenuesPaymentActivity.
				if(totalAmount.equals("0") || totalAmount.equals("0.0") || totalAmount.equals(".0") || totalAmount.equals("0.00")){
					// 金额为零，直接去支付成功页
					showPaySuccess() ;
				}else{
					// 去支付界面
					Intent intent = new Intent(VenuesOrderConfirmationScreeningActivity.this,
							VenuesPaymentActivity.class);
					intent.putExtra("totalAmount", totalAmount);
					intent.putExtra("bookNumber", bookNumber);
					intent.putExtra("payTypeList", (Serializable)payTypeList);
					intent.putExtra("payType", "2");//类型:订场
					startActivity(intent);
					finish();
				}
			}
			}
		} else {
			// A failure without error info shows nothing.
			if (errorInfo != null) {
				ToastHelper.getInstance(VenuesOrderConfirmationScreeningActivity.this).show(errorInfo.toString());
			}
		}
	}
	
	// 跳转支付成功页面
	private void showPaySuccess(){
		Intent intent = new Intent(VenuesOrderConfirmationScreeningActivity.this, VenuesPaySuccessActivity.class);
		intent.putExtra("type", "1");//订场
		startActivity(intent);
		finish();
	}

	@Override
	public void onClick( View v ){
		switch (v.getId()) {
		// There is no empty-list check here, so an empty list submits an empty saleOrderMxList.
		case R.id.venues_order_confirm_ok:
				// 提交订单
				submitOrder();
			break;

		}

	}

	/** 列表回调 **/
	class ItemCallback implements VenuesOrderAdapter.OrderListener {

	}
}
