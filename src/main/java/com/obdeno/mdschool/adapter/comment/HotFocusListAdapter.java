/*
 * Feeds a ListView with one row per HotFocus item: its label as text and its focus picture loaded
 * into an icon. Rows are recycled through a HotFocusHolder kept in the view tag, and every call
 * rebinds both views from the item at the given position.
 */
package com.obdeno.mdschool.adapter.comment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.mood.HotFocus;
import com.obdeno.mdschool.util.MetricsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotFocusListAdapter extends BaseAdapter {

	private Context context;
	private List<HotFocus> hotFocuses;
	private LayoutInflater inflater;

	public HotFocusListAdapter(Context context, List<HotFocus> hotFocuses) {
		this.context = context;
		this.hotFocuses = hotFocuses;
		inflater = LayoutInflater.from(context);
		
		// Set up once here so the per-row setViewSize call can size each icon.
		MetricsUtil.initMetrics(context);
	}

	public int getCount() {
		return hotFocuses.size();
	}

	public Object getItem(int position) {
		return hotFocuses.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		HotFocusHolder h;

		if (convertView == null) {
			h = new HotFocusHolder();
			convertView = inflater.inflate(R.layout.item_mood_select, parent, false);
			h.label = (TextView) convertView.findViewById(R.id.item_mood_select_text);
			h.icon = (ImageView) convertView.findViewById(R.id.item_mood_select_img);
			convertView.setTag(h);
		} else {
			h = (HotFocusHolder) convertView.getTag();
		}

		h.label.setText(hotFocuses.get(position).getLabel());
		// Called on each bind with DisplayHelper.defaultOptions so a recycled icon switches to the
		// current item's picture.
		ImageLoader.getInstance().displayImage(hotFocuses.get(position).getFocusPicPath(), h.icon, DisplayHelper.defaultOptions);
		// Every icon is given 132 by 132 on each bind, so its size never depends on which row the
		// view came from.
		MetricsUtil.setViewSize(h.icon, 132, 132);

		return convertView;
	}

	class HotFocusHolder {
		
		private TextView label;
		
		private ImageView icon;
		
	}

}
