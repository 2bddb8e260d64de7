/*
 * Supplies the cells of a grid of SellOrderEntityForCZ items, each showing the item's venName and
 * an icon whose background depends on its isSale code. A cell is inflated from
 * item_venues_reservation_grid only when the grid offers no recycled view. Its icon and name views
 * are cached in a ViewHolder stored as the view's tag, so reuse skips the lookups. The list is
 * held by reference and read on every getCount, getItem and getView call.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.SellOrderEntityForCZ;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

/**
 * @category 体育场馆预约页面，场地展示适配器
 * 
 */
public class VenuesGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<SellOrderEntityForCZ> list;
	/**
	 * Stored and returned by isRadio(), but getView does not read it.
	 */
	private boolean isRadio = true;

	public VenuesGridAdapter(Activity context, List<SellOrderEntityForCZ> list,
			boolean isRadio) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.list = list;
		this.isRadio = isRadio;
		MetricsUtil.initMetrics(mContext);
	}

	public List<SellOrderEntityForCZ> getList() {
		return list;
	}

	public void setList(List<SellOrderEntityForCZ> list) {
		// Swaps only the reference, so the grid redraws only after the caller notifies the adapter
		// of the change.
		this.list = list;
	}

	public boolean isRadio() {
		return isRadio;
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
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(
					R.layout.item_venues_reservation_grid, parent, false);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.select_icon);
			holder.siteName = (TextView) convertView
					.findViewById(R.id.venues_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Codes "0", "1" and "2" pick the optional, sold and selected drawables. Any other value,
		// including null, leaves the background as it was, so a recycled cell keeps the previous
		// item's icon.
		if ("0".equals(list.get(position).getIsSale())) {
			holder.icon.setBackgroundResource(R.drawable.venues_grid_optional);
		} else if ("1".equals(list.get(position).getIsSale())) {
			holder.icon.setBackgroundResource(R.drawable.venues_grid_sold);
		} else if ("2".equals(list.get(position).getIsSale())) {
			holder.icon.setBackgroundResource(R.drawable.venues_grid_selected);
		}
		holder.siteName.setText(list.get(position).getVenName());

		return convertView;
	}

	static class ViewHolder {
		private ImageView icon;
		private TextView siteName;
	}

}
