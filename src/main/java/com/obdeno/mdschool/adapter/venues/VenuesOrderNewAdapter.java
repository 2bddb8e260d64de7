/*
 * Builds the rows of a booking summary for a list of VenueSellOrderMxEntity items. Each row shows
 * a title made from the venue name, sale time, court type and time span, plus the unit price and a
 * fixed count of 1. The constructor sets every entity's bookCount to "1" to match that count. Each
 * getView call rounds the row's orderPrice to one decimal and records it in map under the
 * position. getAmount then sums map to give the total shown under the last row and returned by
 * getTotal. Because map fills only as rows are bound, the total covers only positions already
 * drawn.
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
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.util.MetricsUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * @category 列表适配器
 * 
 */
public class VenuesOrderNewAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<VenueSellOrderMxEntity> list;
	/**
	 * Maps a position string to that row's rounded price string. Binding the same row again
	 * overwrites its entry, so redrawing a row never counts it twice.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	private String venueName;
	private String saleTime="";
	public VenuesOrderNewAdapter(Activity context, List<VenueSellOrderMxEntity> list,String venueName,String saleTime) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.venueName = venueName;
		this.saleTime = saleTime;
		MetricsUtil.initMetrics(mContext);
		//将预定改为默认一个，那么相应修改entity的数量为1
		for(int i=0;i<list.size();i++){
			// This changes the caller's own entity objects, not copies.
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_venues_order2, parent,
					false);
			holder = new ViewHolder();

			holder.orderName = (TextView) convertView
					.findViewById(R.id.item_venues_order_name);
			holder.orderPrice = (TextView) convertView
					.findViewById(R.id.item_venues_order_price);
			holder.viewTotal = convertView
			.findViewById(R.id.item_venues_order_view5);
			holder.orderTotalPrice = (TextView)convertView
			.findViewById(R.id.item_venues_order_total_price);
			holder.view1 = convertView.findViewById(R.id.item_venues_order_view1);
			holder.view2 = convertView.findViewById(R.id.item_venues_order_view2);
			holder.view3 = convertView.findViewById(R.id.item_venues_order_view3);
			holder.addView = (TextView) convertView
			.findViewById(R.id.item_venues_order_number);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Row heights are reapplied on every bind, so recycled views also get them.
		MetricsUtil.setViewHeight(holder.view1, 200);
		MetricsUtil.setViewHeight(holder.view2, 120);
		MetricsUtil.setViewHeight(holder.view3, 120);
		MetricsUtil.setViewHeight(holder.viewTotal, 120);

		// Double.parseDouble throws if orderPrice is null or not numeric, and the row is then not
		// drawn.
		double price=Double.parseDouble(list.get(position).getOrderPrice());
		price=changeDouble(price);
		// For example, "25.46" becomes 25.5 and is stored as "25.5".
		map.put(""+position, price+"");
		String venType;
		// Only "1" gives the outdoor label; every other value gives indoor. A null venType throws
		// here.
		if(list.get(position).getVenType().equals("1")){
			venType = "室外场";
		}else{
			venType = "室内场";
		}
		holder.orderName.setText(venueName + "—" + saleTime + "—"
				+ venType + "—" + list.get(position).getStartDate()
				+ "-" + list.get(position).getEndDate());
		// Shows the raw price string, not the rounded value stored in map.
		holder.orderPrice.setText(list.get(position).getOrderPrice() + "元");
		holder.addView.setText("1");
		
		// The total is read from map at the moment the last row is bound.
		if (position == list.size() - 1) {
			holder.orderTotalPrice.setText("合计："+getAmount() + "元");
			holder.viewTotal.setVisibility(View.VISIBLE);
		} else {
			holder.viewTotal.setVisibility(View.GONE);
		}
		return convertView;
	}

	class ViewHolder {
		private TextView orderName;
		private TextView orderPrice;
		private View viewTotal;
		private TextView orderTotalPrice;
		private View view1;
		private View view2;
		private View view3;
		private TextView addView;

	}

	//保留1位小数
	public double changeDouble(Double dou) {
		// Locale.US symbols keep '.' as the decimal separator, which Double.valueOf can parse; a
		// comma locale would make it throw. For example, 12.34 formats as "12.3".
		NumberFormat nf = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
		return Double.valueOf(nf.format(dou));
	}

	
	private double getAmount() {
		double amount=0.0;
		Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, String> entry=iter.next();
			String key = entry.getKey();
			String val = entry.getValue();
			try {
				// Values come from price + "", such as "25.5" or "25.0", which do not parse as
				// int, so the parseDouble fallback adds them.
				int n=Integer.parseInt(val);
				amount += n;
			} catch (Exception e) {
				amount += Double.parseDouble(val);
			}
		}
		// Rounding removes floating-point drift: 10.1 + 20.2 gives 30.299999999999997, which
		// becomes 30.3.
		amount=changeDouble(amount);
		return amount;
	}

	// 获取总数
	public String getTotal() {
		// Gives the double as text, for example "30.3".
		return getAmount() + "";
	}
	// 加减事件
	public interface ILongClickCallback {
		public void onGoodsChanger(int grounpPostion);
	}

	private ILongClickCallback myListener;

	public void setILongclickCallback(ILongClickCallback listener) {
		myListener = listener;
	}
}
