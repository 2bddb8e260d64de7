/*
 * Shows a list of sell orders as rows, each with a composed name, unit price and quantity, and a
 * total line on the last row only. The constructor resets every order's quantity to "1". getView
 * fills each row, rounds that row's price to one decimal and records it in the position-keyed
 * price map. getAmount sums whatever that map holds at the moment, so the total depends on which
 * rows have been bound.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.SellOrderEntity;
import com.obdeno.mdschool.util.MetricsUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VenuesOrderScreeningAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	private Context mContext;
	/**
	 * Held by reference, not copied, so changes made here affect the caller's entities.
	 */
	private List<SellOrderEntity> list;//数据集合
	private ILongClickCallback myListener;
	private String venueName;
	/**价格集合*/
	private HashMap<String, String> map = new HashMap<String, String>();
	public interface ILongClickCallback{
		public void onGoodsChanger(int position);
	}

	public VenuesOrderScreeningAdapter(Activity context,
			List<SellOrderEntity> list,String venueName) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(mContext);
		this.list =list;
		this.venueName = venueName;
		//获取屏幕的大小
		MetricsUtil.initMetrics(mContext);
		// Overwrites any quantity already on the entities, so every row starts at 1.
		for(int i = 0;i<list.size();i++){
			list.get(i).setBookCount(String.valueOf(1));
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		
		// A recycled row keeps its ViewHolder in the tag, so findViewById runs only once per
		// inflated view.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_venues_order,
					parent, false);
			holder = new ViewHolder();
			holder.orderName = (TextView) convertView.findViewById(R.id.item_venues_order_name);
			holder.orderPrice = (TextView)convertView.findViewById(R.id.item_venues_order_price);
			holder.viewTotal=convertView.findViewById(R.id.item_venues_order_view5);
			holder.orderTotalPrice=(TextView) convertView.findViewById(R.id.item_venues_order_total_price);
			holder.view1 = convertView.findViewById(R.id.item_venues_order_view1);
			holder.view2 = convertView.findViewById(R.id.item_venues_order_view2);
			holder.view3 = convertView.findViewById(R.id.item_venues_order_view3);
			holder.addView = (TextView) convertView.findViewById(R.id.item_venues_order_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		//根据不同的尺寸设置view 的高度和布局
		//设置第一条view的高度大小
		 MetricsUtil.setViewHeight(holder.view1, 200);
		 MetricsUtil.setViewHeight(holder.view2, 120);
		 MetricsUtil.setViewHeight(holder.view3, 120);
		 MetricsUtil.setViewHeight(holder.viewTotal, 120);
		
		// Throws if the order price is null or not numeric.
		double price = Double.parseDouble(list.get(position).getOrderPrice());
		price = changeDouble(price);
		// Rebinding a position replaces its entry, so scrolling never double counts; positions not
		// yet bound are absent from the sum.
		map.put(position + "", price+"");
		
		/**商品名称*/
		holder.orderName.setText(venueName + "—" + list.get(position).getSaleDate() + "—" + list.get(position).getTicketName()+"—"+list.get(position).getStartDate()+"—"+ list.get(position).getEndDate());
		/**商品单价 */
		holder.orderPrice.setText(list.get(position).getOrderPrice()+"元");
		/**商品数量*/
		TextView addView = holder.addView;
		// Null or empty quantity falls back to "1".
		if(list.get(position).getBookCount() != null && !"".equals(list.get(position).getBookCount())){
			holder.addView.setText(list.get(position).getBookCount());
		}else{
			holder.addView.setText("1");
		}
		
		
		// The else branch must hide the total, because a recycled view may still be VISIBLE from
		// an earlier last row.
		if(position == list.size()-1){//动态显示价格合计dv
			holder.orderTotalPrice.setText("合计："+getAmount()+"元");
			holder.viewTotal.setVisibility(View.VISIBLE);
		}else{
			holder.viewTotal.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		/**商品名称*/
		private TextView orderName;
		/**订单的价格*/
		private TextView orderPrice;
		/**订单数量*/
		private TextView addView;
		/**订单合计*/
		private TextView orderTotalPrice;
		
		private View view1;
		private View view2;
		private View view3;
		private View viewTotal;
	}

	public double changeDouble(Double dou) {

		// US symbols force '.' as the decimal separator so parseDouble can read the result back in
		// any device locale, e.g. 12.34 formats to "12.3" and returns 12.3.
		NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(Double.parseDouble(nf.format(dou)));

	}

	/** 总价格*/
	private double getAmount() {
		String val = "";
		double count = 0.00;
		
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String key = entry.getKey();
			val = entry.getValue();
			try {
				// Values written by getView always contain a decimal point, e.g. "12.0", so
				// parseInt throws and the Double branch adds 12.0.
				count += Integer.parseInt(val);
			} catch (Exception e) {
				count += Double.parseDouble(val);
			}
		}
		return changeDouble(count);
	}
	/**
	 * Same rounded sum as the total line, as a string such as "30.5".
	 */
	public String getTotal(){
		return getAmount()+"";
	}
	public void setILongclickCallback(ILongClickCallback listener){
		this.myListener =listener;
	}
}
