/*
 * Backs a list of order rows: it reports a fixed row count, inflates each row from the order item
 * layout once, and keeps the looked-up child views in a holder stored as the row's tag so recycled
 * rows skip the lookups. No per-position data is bound to the rows here, so each row shows what
 * the layout itself holds, and setData only asks attached views to redraw.
 */
package com.obdeno.mdschool.adapter.my.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class MyOrderAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mcontext;

    @SuppressWarnings("static-access")
    public MyOrderAdapter(Context context) {
	MetricsUtil.initMetrics(context);
	this.mcontext = context;
	// The inflater is built once from the stored context and reused for every new row.
	mLayoutInflater = LayoutInflater.from(mcontext);
	MetricsUtil.initMetrics(mcontext);
    }

    public void setData() {
	notifyDataSetChanged();
    }

    @Override
    public int getCount() {
	// The count is a constant, so the list always asks for positions 0 to 99 whatever data exists.
	return 100;
    }

    @Override
    public Object getItem(int position) {
	return null;
    }

    @Override
    public long getItemId(int position) {
	// The id is the position itself, so ids stay meaningful only while row order does not change.
	return position;
    }

    @Override
    public View getView(int position, View rowView, ViewGroup group) {
	ViewHolder hold;
	MyOrderAdapter.ViewHolder viewHolder;
	if (rowView == null) {
	    // Passing the parent with attachToRoot false applies the parent's layout params while
	    // leaving attachment to the list.
	    rowView = mLayoutInflater.inflate(R.layout.my_order_form_item, group, false);
	    hold = new ViewHolder();
	    hold.titleIcon = (ImageView) rowView.findViewById(R.id.item_my_order_title_icon);
	    hold.titleName = (TextView) rowView.findViewById(R.id.item_my_order_title_name);
	    hold.titleState = (TextView) rowView.findViewById(R.id.item_my_order_title_state);

	    hold.headImg = (ImageView) rowView.findViewById(R.id.item_order_form_icon);
	    // These lookups replace the titleName and titleState views assigned just above, so both
	    // end up pointing at the form name and content views.
	    hold.titleName = (TextView) rowView.findViewById(R.id.item_my_order_form_name);
	    hold.titleState = (TextView) rowView.findViewById(R.id.item_my_order_forn_content);
	    hold.orderOldPrice = (TextView) rowView.findViewById(R.id.item_my_order_form_price);
	    hold.orderNewPrice = (TextView) rowView.findViewById(R.id.item_my_order_form_payed_price);
	    hold.orderAmount = (TextView) rowView.findViewById(R.id.item_my_order_form_amount);
	    // Storing the holder as the tag is what lets a recycled row take the else branch instead
	    // of inflating again.
	    rowView.setTag(hold);
	} else {
	    viewHolder = (ViewHolder) rowView.getTag();
	}
	return rowView;

    }

    class ViewHolder {
	private ImageView titleIcon;// 标题 图标
	private TextView titleName;// 订单标题
	private TextView titleState;// 订单状态

	private ImageView headImg;// 教练头像
	private TextView orderName;// 教练名字
	private TextView orderContent;// 课程内容
	private TextView orderNewPrice;// 已付 ：￥
	private TextView orderOldPrice;// 原价
	private TextView orderAmount;// 课程数目
    }
}
