/*
 * Shows one order passed in through the intent, with its status label, number, time and total. It
 * lists the order through the same MyOrderAdapter as the order list screen, as a single-item list
 * with the adapter's last flag set to true. The order must be read before initViews, which calls
 * showStatus with it, and initViews must run before bindData, which writes to the views it finds.
 * A successful close, delete or cancel response ends the screen.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.list.MyOrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.MyOrder;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 类名:MyOrderFormDetailActivity<br>
 * 
 * 类描述: 订单详情页<br>
 * 
 */
public class MyOrderFormDetailActivity extends BaseActivity {

	private HttpRequester request;

	// 标题
	private TextView titleView;
	// 状态
	private TextView stateView;
	// 订单金额
	private TextView priceView;
	// 运费
	private TextView freightView;
	// 收件人
	private TextView consigneeView;
	// 地址
	private TextView addressView;
	// 电话
	private TextView photoView;
	// 图标
	private ImageView iconView;
	// 标题
	private TextView nameView;
	private ListView listView;
	private MyOrder order;
	// 商品订单号
	private TextView orderNumView;
	// 成交时间
	private TextView orderTimeView;

	private MyOrderAdapter adapter;
	private List<MyOrder> orders;
	// 支付类型
	private List<PayType> payTypes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		request = new HttpRequester(this, bHandler, this);
		// The order must be present, since initViews and bindData both call its getters straight
		// away.
		order = (MyOrder) getIntent().getSerializableExtra("orderList");
		payTypes = (List<PayType>) getIntent().getSerializableExtra(
				"payTypeList");
		initViews();
		bindData();
	}

	private void bindData() {
		orders = new ArrayList<MyOrder>();
		// Wrapped in a one-element list because the adapter takes a list; the true flag differs
		// from the false passed by the order list screen.
		orders.add(order);
		adapter = new MyOrderAdapter(MyOrderFormDetailActivity.this, orders,
				request, payTypes, true);
		listView.setAdapter(adapter);
		orderNumView.setText("订单号:" + order.getBookNumber());
		orderTimeView.setText("成交时间:" + order.getBookDate());
		// A null or empty total shows "--" instead of an amount.
		if (order.getTotalAmount() != null && !order.getTotalAmount().equals("")) {
			priceView.setText("订单金额(含运费):" + order.getTotalAmount() + " 元");
		} else {
			priceView.setText("订单金额(含运费):--");
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("订单详情");
		stateView = (TextView) findViewById(R.id.order_detail_top_state);

		// Runs after stateView is found, since showStatus writes to it.
		showStatus(order.getBookStatus());
		priceView = (TextView) findViewById(R.id.order_detail_top_price);
		freightView = (TextView) findViewById(R.id.order_detail_top_yunprice);
		consigneeView = (TextView) findViewById(R.id.order_detail_top_Consignee);
		addressView = (TextView) findViewById(R.id.order_detail_top_address);
		photoView = (TextView) findViewById(R.id.order_detail_top_photo);
		iconView = (ImageView) findViewById(R.id.order_detail_title_icon);
		nameView = (TextView) findViewById(R.id.order_detail_title_name);
		listView = (ListView) findViewById(R.id.order_detail_listview);

		orderNumView = (TextView) findViewById(R.id.order_detail_order_num);
		orderTimeView = (TextView) findViewById(R.id.order_detail_ordet_time);
	}

	// 显示订单状态
	private void showStatus(String status) {
		// Codes "1" to "6" map to fixed labels and any other string is shown unchanged; comparing
		// on the literal lets a null status fall through every branch.
		if ("1".equals(status)) {
			status = "待付款";
		} else if ("2".equals(status)) {
			status = "已付款";
		} else if ("3".equals(status)) {
			status = "发货完成等待收货确认";
		} else if ("4".equals(status)) {

			status = "交易成功";
		} else if ("5".equals(status)) {
			status = "交易关闭";
		} else if ("6".equals(status)) {
			status = "已退货";
		}
		stateView.setText(status);
	}

	@Override
	protected void onPostHandle(int task_id, Object result, boolean succ,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(task_id, result, succ, statusCode, response,
				arg);
		// Each of the three order actions closes the screen on success; other successful tasks are
		// ignored, and any failure shows arg as a toast.
		if (succ) {
			switch (task_id) {
			case Constants.MY_ORDER_FORM_CLOSE:
				finish();
				break;
			case Constants.MY_ORDER_FORM_DELETE:
				finish();
				break;
			case Constants.CANCEL_MY_VENUES:
				finish();
				break;
			}
		} else {
			ToastHelper.getInstance(this).show(arg.toString());
		}
	}
}
