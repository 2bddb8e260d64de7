/*
 * Binds the user's orders into a ListView and supplies the actions their rows trigger. Each
 * getView reuses a view holder, picks the icon by bookSource, and shows the title, total and item
 * count. It sets the status label and the pay and cancel buttons from bookStatus, fills a nested
 * goods ListView with a new PayOrderAdapter, and attaches listeners holding this adapter and the
 * row position. Those listeners call back into openSourceDetail and computeRemainingTime or read
 * orders, payTypes, hideStatus and context directly. cancelOrder, requestOrderAction and
 * requestOrderRemoval send their requests through the one requester given at construction.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesDetailsActivity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.MyOrder;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewUtil;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyOrderAdapter extends BaseAdapter {
	
	Context context;
	private HttpRequester requester;
	/**
	 * orders, payTypes, hideStatus and context are package-private because the order listeners
	 * read them at click time.
	 */
	List<MyOrder> orders;
	List<PayType> payTypes;
	boolean hideStatus;
	
	public MyOrderAdapter(Context context, List<MyOrder> orders,
			HttpRequester requester, List<PayType> payTypes,boolean hideStatus) {
		MetricsUtil.initMetrics(context);
		this.context = context;
		this.orders = orders;
		this.requester = requester;
		this.hideStatus = hideStatus;
		this.payTypes = payTypes;
		MetricsUtil.initMetrics(this.context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	
		OrderViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.my_order_form_item, parent, false);// 加载列表列表项

			holder = new OrderViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.item_my_order_title_icon);
			holder.title = (TextView) convertView
					.findViewById(R.id.item_my_order_title_name);
			holder.titleIcon = (ImageView) convertView
					.findViewById(R.id.item_my_order_title_name_icon);
			holder.status = (TextView) convertView
					.findViewById(R.id.item_my_order_title_state);
			holder.payedPrice = (TextView) convertView
					.findViewById(R.id.item_my_order_form_payed_price);
			holder.amount = (TextView) convertView
					.findViewById(R.id.item_my_order_form_amount);
			holder.goodsList = (ListView) convertView
					.findViewById(R.id.item_my_order_title_listview);
			holder.payButton = (Button) convertView
					.findViewById(R.id.item_my_order_form_btn1);
			holder.cancelButton = (Button) convertView
					.findViewById(R.id.item_my_order_form_btn2);
			holder.orderView = convertView.findViewById(R.id.order_view);
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder) convertView.getTag();
		}

		// bookSource "1" gets the sport icon; any other source gets the place icon.
		if(orders.get(position).getBookSource().equals("1")){
			holder.icon.setBackgroundResource(R.drawable.order_sport_icon);
		}else{
			holder.icon.setBackgroundResource(R.drawable.pop_place_n);
		}
		// 设置商家name
		holder.title.setText(orders.get(position).getFkName());
		// 设置支付总价钱
		holder.payedPrice
				.setText("￥" + orders.get(position).getTotalAmount());
		// 设置总数量显示
		holder.amount.setText("共" + orders.get(position).getGoodCount() + "件");
		// hideStatus only hides the label; the buttons still follow the order's status below, and
		// the detail listener ignores clicks while it is set.
		if (hideStatus) {
			holder.status.setVisibility(View.GONE);
		} else {
			holder.status.setVisibility(View.VISIBLE);
		}
		// Button rules by status: "1" shows both, with pay and close texts; "2" and "8" show only
		// the cancel button, labelled as cancel; "5" shows it labelled as delete; and "3", "4",
		// "6" and "9" hide both. Both visibilities are set in every branch because rows are
		// recycled.
		if (orders.get(position).getBookStatus().equals("1")) {// 1为待付款
			holder.status.setText("待付款");
			// 设置按钮显示
			holder.payButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.payButton.setText("去付款");
			holder.cancelButton.setText("关闭订单");
		} else if (orders.get(position).getBookStatus().equals("2")) {// 2为已付款
			holder.status.setText("已付款");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setText("取消订单");
		} else if (orders.get(position).getBookStatus().equals("3")) {// 3为发货完成等待收货确认
			holder.status.setText("发货完成等待收货确认");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
		} else if (orders.get(position).getBookStatus().equals("4")) {// 4为交易成功
			holder.status.setText("交易成功");
			// 设置按钮显示

			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
			holder.cancelButton.setText("删除订单");
		} else if (orders.get(position).getBookStatus().equals("5")) {// 5为交易关闭
			holder.status.setText("交易关闭");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setText("删除订单");
		} else if (orders.get(position).getBookStatus().equals("6")) {// 6为已退货
			holder.status.setText("已退货");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
		holder.cancelButton.setVisibility(View.GONE);
		} else if (orders.get(position).getBookStatus().equals("8")) {// 8为线下交易
			holder.status.setText("线下交易");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.VISIBLE);
			holder.cancelButton.setText("取消订单");
		} else if (orders.get(position).getBookStatus().equals("9")) {// 9为交易成功
			holder.status.setText("交易成功");
			// 设置按钮显示
			holder.payButton.setVisibility(View.GONE);
			holder.cancelButton.setVisibility(View.GONE);
			holder.cancelButton.setText("删除订单");
		}

		// A fresh adapter is built on each bind from the order's goods list, small picture path
		// and bookSource, so a recycled row never shows the previous order's goods.
		PayOrderAdapter adapter = new PayOrderAdapter(context,orders.get(position).getPayOrderMxList(),orders.get(position).getSmallPicPath(),orders.get(position).getBookSource());
		holder.goodsList.setAdapter(adapter);
		// Called after setAdapter, so it works on this order's goods.
		ViewUtil.setListViewHeight(holder.goodsList);
		// The title icon and the title open the same source page; the whole order view opens the
		// detail screen, and the pay and cancel buttons get their own listeners.
		holder.titleIcon.setOnClickListener(new OrderSourceClickListener(this,position));
		holder.title.setOnClickListener(new OrderTitleClickListener(this,position));
		holder.orderView.setOnClickListener(new OrderDetailClickListener(this,position));
		holder.payButton.setOnClickListener(new OrderPayClickListener(this,position));
		holder.cancelButton.setOnClickListener(new OrderButtonClickListener(this,position));
		return convertView;
	}

	class OrderViewHolder {
		private ImageView icon;
		private TextView title;
		private ImageView titleIcon;
		private TextView status;
		private TextView payedPrice;
		private TextView amount;
		private ListView goodsList;
		private Button payButton;
		private Button cancelButton;
		private View orderView;
	}

	// 下单时间起300秒支付期限内剩余的秒数
	int computeRemainingTime(String str) {
		// Parses bookDate as yyyy-MM-dd HH:mm:ss and returns the seconds left of a 300-second
		// window. For an order placed at 10:00:00 and a call at 10:01:40, 100 seconds have passed,
		// so it returns 200; past the window the result is negative. A parse failure is reported
		// to PgyCrashManager and printed.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = null;
		try {
			date = format.parse(str);
		} catch (ParseException e) {
			PgyCrashManager.reportCaughtException(context , e );
			e.printStackTrace();
		}
		long time = date.getTime();
		// Elapsed milliseconds are divided by 1000 before subtracting, so partial seconds are
		// dropped: 100.9 seconds counts as 100.
		return (int) (300 - (System.currentTimeMillis() -time)/1000);
	}
	
	/**
	 * Chooses the screen by bookSource: "2" or "4" opens a venue page, "1" the sport detail with
	 * type 0, "6" the club page and "5" a personal page, each given getSourceId under its own
	 * extra key; any other source does nothing.
	 */
	void openSourceDetail(int position){
		if (orders.get(position).getBookSource().equals("2")||orders.get(position).getBookSource().equals("4")) {
			//场馆
			if (orders.get(position).getIsSubVenue().equals("1")) {
				Intent intent5 = new Intent(context, VenuesDetailsActivity.class);
				intent5.putExtra("VenuesId", orders.get(position).getSourceId());
				intent5.putExtra("orgCode", orders.get(position).getOrgCode());
				context.startActivity(intent5);
			} else {
				Intent intent5 = new Intent(context, VenuesNewDetailsActivity.class);
				intent5.putExtra("VenuesId", orders.get(position).getSourceId());
				context.startActivity(intent5);
			}
		} else if (orders.get(position).getBookSource().equals("1")) {
			// 运动
			// 点击运动详情
			Intent intent4 = new Intent(context,SportDetail2Activity.class);
			intent4.putExtra("actId", orders.get(position).getSourceId());
			intent4.putExtra("type", 0);
			context.startActivity(intent4);
		} else if (orders.get(position).getBookSource().equals("6")) {// 社区
			// 点击社区详情
			Intent intent = new Intent(context,ClubDetailActivity.class);
			intent.putExtra("COMMUNITYID", orders.get(position).getSourceId());
			context.startActivity(intent);

		} else if (orders.get(position).getBookSource().equals("5")) {// 个人订单
			// 点击个人详情
			Intent intent6 = new Intent(context,PersonalActivity.class);
			intent6.putExtra("userId", orders.get(position).getSourceId());
			context.startActivity(intent6);
		}

	}
	/**
	 * 取消订单
	 */
	void cancelOrder(MyOrder order) {
		// Identifies the order by bookSource and bookNumber and always sends cancelType "1" to the
		// cancel endpoint.
		Map<String, String> params = new HashMap<String, String>();
		params.put("bookSource", order.getBookSource());
		params.put("bookNumber", order.getBookNumber());
		params.put("cancelType", "1");
		requester.sendRequest(Constants.CANCEL_MY_VENUES,
			params, false, null, true, false);
	}

	final void requestOrderAction(MyOrder order){
		// Unlike cancelOrder, this sends bookId and bookSource to the close endpoint;
		// concatenating each value onto a string literal turns it into a String, and a null getter
		// result becomes the text "null".
		Map<String, String> params = new HashMap<String, String>();
		params.put("bookId", "" + order.getBookId());
		params.put("bookSource", "" + order.getBookSource());
		requester.sendRequest(Constants.MY_ORDER_FORM_CLOSE,
				params, false, null, true, false);
	}
	/**
	 * 删除订单
	 */
	final void requestOrderRemoval(MyOrder order){
		// Only bookId is sent; the delete endpoint is not given bookSource.
		Map<String, String> params = new HashMap<String, String>();
		params.put("bookId", "" + order.getBookId());
		requester.sendRequest(Constants.MY_ORDER_FORM_DELETE,
				params, false, null, true, false);
	}
}
