/*
 * Lists the venues or fights the user has picked; each row shows an icon background, the site name
 * and the time period. Rows are recycled through a static holder kept in the view tag, so getView
 * only rebinds these three values.
 */
package com.obdeno.mdschool.adapter.venues;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.VenuesSelectedList;
import com.obdeno.mdschool.view.FontFitTextView;

import java.util.List;

public class SelectedVenuesAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	private List<VenuesSelectedList> venues;

	public SelectedVenuesAdapter(Context context,List<VenuesSelectedList> venues) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.venues = venues;
	}

	@Override
	public int getCount() {
		return venues.size();
	}

	@Override
	public Object getItem(int position) {
		return venues.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SiteViewHolder holder;
		// A new row is inflated and searched for its views only when no recycled view is supplied.
		if (convertView == null) {
			holder = new SiteViewHolder();
			convertView = inflater.inflate(R.layout.venues_selected_list_item, parent,false);
			holder.iconLayout = (LinearLayout)convertView.findViewById(R.id.site_icon);
			holder.siteNameText = (FontFitTextView)convertView.findViewById(R.id.site_name);
			holder.timePeriodText = (TextView)convertView.findViewById(R.id.time_period);
			convertView.setTag(holder);
		} else {
			holder = (SiteViewHolder) convertView.getTag();
		}
		// getIsFight chooses the icon background: the fight icon when true and the venue icon
		// otherwise. Both branches set a background, so a recycled row never keeps the wrong one.
		if (venues.get(position).getIsFight()) {
			holder.iconLayout.setBackgroundResource(R.drawable.selected_fight_icon);
		}else {
			holder.iconLayout.setBackgroundResource(R.drawable.selected_venues_icon);
		}
		holder.siteNameText.setText(venues.get(position).getSiteName());
		holder.timePeriodText.setText(venues.get(position).getTimePeriod());
		return convertView;
	}

	private static class SiteViewHolder {
		private LinearLayout iconLayout;
		private FontFitTextView siteNameText;
		private TextView timePeriodText;

	}
}
