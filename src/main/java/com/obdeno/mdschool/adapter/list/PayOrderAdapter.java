/*
 * Renders the goods rows of a payment order, recycling each row's views through a holder stored as
 * the view's tag. Every row shows the same icon, taken from the imageUrl given to the constructor.
 * The name, extra name, price and count come from the PayOrder at that position.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.my.PayOrder;
import com.obdeno.mdschool.util.MetricsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PayOrderAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<PayOrder> orders;
	private String imageUrl;
	private String subtitle;

	public PayOrderAdapter(Context context, List<PayOrder> orders,
			String imageUrl, String subtitle) {
		MetricsUtil.initMetrics(context);
		this.context = context;
		// Keeps the caller's list itself, so changes to it appear once the adapter is notified.
		this.orders = orders;
		this.imageUrl = imageUrl;
		this.subtitle = subtitle;
		this.inflater = LayoutInflater.from(this.context);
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
		// Ids are just positions, so they are not stable across list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsViewHolder holder;
		// A row is inflated only when there is no recycled view. Otherwise the holder saved in its
		// tag is reused, which avoids repeating the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.my_order_form_goods_item, parent, false);
			holder = new GoodsViewHolder();
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.item_order_form_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.item_my_order_form_name);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.item_my_order_forn_content);
			holder.priceView = (TextView) convertView
					.findViewById(R.id.item_my_order_form_price);
			holder.countView = (TextView) convertView
					.findViewById(R.id.item_my_order_form_count);
			convertView.setTag(holder);
		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}
		// 绑定数据
		ImageLoader.getInstance().displayImage(imageUrl, holder.iconView,
				DisplayHelper.defaultOptions);
		holder.nameView.setText(orders.get(position).getGoodName());
		holder.contentView.setText(orders.get(position).getGoodNameExt());
		// Shows the old price after a currency sign and the count after an "x"; for example, a
		// count of 2 displays "x2".
		holder.priceView.setText("￥" + orders.get(position).getOldPrice());
		holder.countView.setText("x" + orders.get(position).getGoodCount());
		return convertView;
	}

	class GoodsViewHolder {
		private ImageView iconView;
		private TextView nameView, contentView, priceView, countView;
	}
}
