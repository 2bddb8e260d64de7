/*
 * Lists the chosen booking slots of one venue and date as order rows, each with a composed name,
 * its price and a quantity of one, and shows the grand total under the last row. getView formats
 * each row's price and stores it in priceMap under its position, and calculateTotal sums those
 * stored strings. As a result, the total covers the rows bound so far. formatPrice drops trailing
 * zeros by formatting with a US-locale NumberFormat.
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
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.util.MetricsUtil;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class OrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<SaleOrderMxList> orders;
	private String venueName;
	private String orderDate = "";
	/**
	 * Formatted price per row, keyed by the position as a string; getView fills it and
	 * calculateTotal reads it. Binding the same position again overwrites its entry instead of
	 * adding a second one.
	 */
	private HashMap<String,String> priceMap = new HashMap<String, String>();
	private OrderAdapter.OrderListener listener;

	public OrderAdapter(Activity context,List<SaleOrderMxList> orders,String venueName,String orderDate) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.orders = orders;
		this.venueName = venueName;
		this.orderDate = orderDate;
		// MetricsUtil is initialized here, before getView uses it to size the divider views.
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
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_venues_order2, parent, false);
			holder = new ViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.item_venues_order_name);
			holder.priceText = (TextView) convertView.findViewById(R.id.item_venues_order_price);
			holder.divider5 = convertView.findViewById(R.id.item_venues_order_view5);
			holder.totalPriceText = (TextView)convertView.findViewById(R.id.item_venues_order_total_price);
			holder.divider1 = convertView.findViewById(R.id.item_venues_order_view1);
			holder.divider2 = convertView.findViewById(R.id.item_venues_order_view2);
			holder.divider3 = convertView.findViewById(R.id.item_venues_order_view3);
			holder.numberText = (TextView) convertView.findViewById(R.id.item_venues_order_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Heights are applied again on every bind, because a recycled row may come from any
		// position.
		MetricsUtil.setViewHeight(holder.divider1, 200);
		MetricsUtil.setViewHeight(holder.divider2, 120);
		MetricsUtil.setViewHeight(holder.divider3, 120);
		MetricsUtil.setViewHeight(holder.divider5, 120);
		// getOrderPrice must hold decimal text; parseDouble throws on null or on text that is not
		// a number.
		double price = Double.parseDouble(orders.get(position).getOrderPrice());
		priceMap.put(position+"", formatPrice(price));
		String type = "";
		 // Venue type "1" is labelled as an outdoor court and every other value as an indoor
		 // court; getVenType must not be null.
		 if (orders.get(position).getVenType().equals("1")){
			 type = "室外场";
		 }else{
			 type = "室内场";
		 }
		// The row name joins venue, date, court type, start-end time and the specific court name
		// with long dashes, as venue—date—type—start-end—court.
		holder.nameText.setText(venueName+"—"+orderDate+"—"+type+"—"+orders.get(position).getStartDate()+"-"+orders.get(position).getEndDate()+"—"+orders.get(position).getCertainVenuName());
		holder.priceText.setText(formatPrice(price) + "元");
		holder.numberText.setText("1");
		// Only the last row shows the total and its divider; every other row hides the divider,
		// since a recycled row may have shown it.
		if (position == orders.size() - 1) {
			holder.totalPriceText.setText("合计：" + calculateTotal()+ "元");
			holder.divider5.setVisibility(View.VISIBLE);
		} else {
			holder.divider5.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * 格式化数字，去掉小数点后面多余的0
	 */
	public String formatPrice(Double value) {
		// Format, parse, then format again with a US-locale NumberFormat and grouping off. For
		// example, 25.0 becomes "25" and 12.3456 becomes "12.346", since three fraction digits are
		// kept by default.
		NumberFormat nf = NumberFormat.getInstance(Locale.US);
		// Grouping has to be off, because a grouped result such as "1,234" would make
		// Double.parseDouble throw.
		nf.setGroupingUsed(false);
		String tempStr = nf.format(value);
		Double b = Double.parseDouble(tempStr);
		return nf.format(b);
	}
	/**
	 * Sums the stored row prices. "25" takes the integer path, while "12.5" fails parseInt, is
	 * reported to the crash manager and is then added as a double. For example, "25" and "12.5"
	 * give 37.5, returned as "37.5".
	 */
	private String calculateTotal() {
		double total = 0;
		for (Map.Entry<String, String> entry : priceMap.entrySet()) {
			String key = entry.getKey();
			String val = entry.getValue();
			try {
				total += Integer.parseInt(val);
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(context, e);
				total += Double.parseDouble(val);
			}
		}
		return formatPrice(total);
	}

	public void setListener(OrderListener listener) {
		this.listener = listener;
	}

	public interface OrderListener {
	}

	class ViewHolder {
		private TextView nameText;
		private TextView priceText;
		private View divider5;
		private TextView totalPriceText;
		private View divider1;
		private View divider2;
		private View divider3;
		private TextView numberText;
	}

}
