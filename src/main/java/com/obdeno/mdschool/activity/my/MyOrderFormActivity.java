/*
 * Shows the user's orders in a pull-to-refresh list filtered by three tabs: all, awaiting payment
 * and paid. selectStatus highlights a tab, stores its index as statusFilter and calls loadOrders,
 * which requests ten orders for that filter. onPostHandle appends the result to the orders list
 * shared with MyOrderAdapter and replaces payTypes. Successful close, delete or cancel responses,
 * and each resume after the first, clear the list and reload it for the current filter. The back
 * key and the back button both start MyFragment2 and call Gc.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.list.MyOrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.MyOrder;
import com.obdeno.mdschool.model.my.MyOrderFormEntityList;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单页面
 */
public class MyOrderFormActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private HttpRequester request;

	// 标题
	private TextView titleView;
	// 我的所有订单
	private TextView allTab;
	// 待付款
	private TextView notPaymentTab;
	// 已付款
	private TextView paymentTab;
	// 标题栏
	private View titleBar;

	private PullToRefreshListView listView;
	private MyOrderAdapter adapter;

	// 当前状态过滤标识
	private int statusFilter = -1;
	/**
	 * Time of the last accepted tab switch in milliseconds; zero means none yet, which lets the
	 * first switch through.
	 */
	private long lastRequestTime = 0;
	// 首次 onResume 时 initViews 已加载过
	private boolean firstResume = true;
	/**
	 * Shared with MyOrderAdapter, so it is cleared and refilled in place rather than replaced.
	 */
	List<MyOrder> orders;
	// 支付类型
	private List<PayType> payTypes;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_form);
		MetricsUtil.initMetrics(this);
		request = new HttpRequester(this, bHandler, this);
		initViews();
		setListeners();
	}

	private void setListeners() {
		listView.setOnRefreshListener(new MyOrderRefreshListener(this));
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("我的订单");
		allTab = (TextView) findViewById(R.id.my_order_form_all);
		notPaymentTab = (TextView) findViewById(R.id.my_order_form_not_payment);
		paymentTab = (TextView) findViewById(R.id.my_order_form_payment);
		listView = (PullToRefreshListView) findViewById(R.id.my_order_form_listView);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		allTab.setOnClickListener(this);
		notPaymentTab.setOnClickListener(this);
		paymentTab.setOnClickListener(this);
		titleBar = findViewById(R.id.my_order_form_title);
		MetricsUtil.setViewHeight(titleBar, 118);

		orders = new ArrayList<MyOrder>();
		payTypes = new ArrayList<PayType>();
		adapter = new MyOrderAdapter(MyOrderFormActivity.this, orders, request,
				payTypes, false);
		listView.setAdapter(adapter);
		// Triggers the first load; onResume skips its first call because this load already ran.
		selectStatus(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate, so the first call only clears the flag; later
		// resumes, such as coming back from another screen, reload from scratch.
		if (firstResume) {
			firstResume = false;
			return;
		}
		orders.clear();
		loadOrders("");
	}

	private void selectStatus(int status) {
		// Tapping the tab already shown does nothing.
		if (status == this.statusFilter) {
			return;
		}
		long nowTime = System.currentTimeMillis();
		// Switches less than 500 ms apart are refused with a toast and leave the tab, filter and
		// list unchanged; for example, taps at 1000 and 1300 ms are 300 ms apart, so the second is
		// ignored.
		if (lastRequestTime != 0 && nowTime - lastRequestTime < 500) {
			ToastHelper.getInstance(getApplicationContext()).show("请勿在短时间内多次请求");
			return;
		}
		lastRequestTime = nowTime;

		// All three tabs are reset to plain colours before the chosen one is highlighted; a status
		// other than 0, 1 or 2 leaves none highlighted.
		allTab.setTextColor(this.getResources().getColor(R.color.text4));
		notPaymentTab.setTextColor(this.getResources().getColor(R.color.text4));
		paymentTab.setTextColor(this.getResources().getColor(R.color.text4));

		allTab.setBackgroundResource(R.color.nothing);
		notPaymentTab.setBackgroundResource(R.color.nothing);
		paymentTab.setBackgroundResource(R.color.nothing);

		switch (status) {
		case 0:
			allTab.setBackgroundResource(R.drawable.order_form_background);
			allTab.setTextColor(Color.parseColor("#6eba3c"));
			break;
		case 1:
			notPaymentTab.setBackgroundResource(R.drawable.order_form_background);
			notPaymentTab.setTextColor(Color.parseColor("#6eba3c"));
			break;
		case 2:
			paymentTab.setBackgroundResource(R.drawable.order_form_background);
			paymentTab.setTextColor(Color.parseColor("#6eba3c"));
			break;
		}
		// Cleared before the request because onPostHandle appends to the list rather than
		// replacing it.
		orders.clear();
		statusFilter = status;
		loadOrders("");
	}

	void loadOrders(String bid) {
		Map<String, String> params = new HashMap<String, String>();
		// Statuses 0, 1 and 2 go to the server as the showFlag string; bid goes in createDate, and
		// calls in this class pass an empty string; psize asks for ten orders per reply.
		params.put("showFlag", statusFilter + "");
		params.put("createDate", bid);
		params.put("psize", "10");
		request.sendRequest(Constants.MY_ORDER_FORM, params, false, MyOrderFormEntityList.class, true, false);
	}

	@Override
	protected void onPostHandle(int task_id, Object result, boolean succ,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(task_id, result, succ, statusCode, response,
				arg);
		if (succ) {
			switch (task_id) {
			case Constants.MY_ORDER_FORM:
				MyOrderFormEntityList entityList = (MyOrderFormEntityList) result;
				List<MyOrder> orderList = entityList.getMyOrderList();
				List<PayType> list = entityList.getPayTypeList();
				// A null or empty order list adds nothing and keeps the previous payTypes; either
				// way the adapter is refreshed and the pull-to-refresh indicator is stopped.
				if (orderList != null && orderList.size() > 0) {
					orders.addAll(orderList);
					if (payTypes != null) {
						payTypes.clear();
					}
					payTypes.addAll(list);
				}
				adapter.notifyDataSetChanged();
				listView.onRefreshComplete();
				break;
			// After a successful close, delete or cancel, the list is cleared and reloaded with
			// the current filter instead of being changed locally.
			case Constants.MY_ORDER_FORM_CLOSE:
				orders.clear();
				loadOrders("");
				break;
			case Constants.MY_ORDER_FORM_DELETE:
				orders.clear();
				loadOrders("");
				break;
			case Constants.CANCEL_MY_VENUES:
				orders.clear();
				loadOrders("");
				break;
			}
		} else if (arg != null) {
			ToastHelper.getInstance(this).show(arg.toString());
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key returns false without calling super, after starting MyFragment2 and calling
		// Gc as the back button does.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(MyOrderFormActivity.this,
					com.obdeno.mdschool.fragment.MyFragment2.class));
			Gc();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			startActivity(new Intent(MyOrderFormActivity.this,
					com.obdeno.mdschool.fragment.MyFragment2.class));
			Gc();
			break;
		case R.id.my_order_form_all:
			selectStatus(0);
			break;
		case R.id.my_order_form_not_payment:
			selectStatus(1);
			break;
		case R.id.my_order_form_payment:
			selectStatus(2);
			break;
		}
	}
}
