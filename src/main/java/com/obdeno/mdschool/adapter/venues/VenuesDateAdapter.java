/*
 * Draws a strip of sale dates; each cell shows the weekday, the date and a fight marker, and the
 * selected date is enlarged and bolded. A DateClickListener set on each bind marks the clicked
 * Fight as the only selected one and makes BookVenuesActivity load that date's sell orders. The
 * activity and fights fields are package-private so that listener can reach them.
 */
package com.obdeno.mdschool.adapter.venues;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.venues.BookVenuesActivity;
import com.obdeno.mdschool.model.venues.Fight;

import java.util.List;

public class VenuesDateAdapter extends BaseAdapter {

	BookVenuesActivity activity;

	private LayoutInflater inflater;
	List<Fight> fights;

	public VenuesDateAdapter(BookVenuesActivity activity,
			List<Fight> fights) {
		super();
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity
				.getApplicationContext());
		this.fights = fights;
	}

	@Override
	public int getCount() {
		return fights.size();
	}

	@Override
	public Object getItem(int position) {
		return fights.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.venues_date_list_item, parent, false);
			holder.dateLayout = (RelativeLayout)convertView.findViewById(R.id.date_layout);
			holder.bottomLayout = (LinearLayout)convertView.findViewById(R.id.bottom);
		    holder.topText = (TextView)convertView.findViewById(R.id.top);
		    holder.dateText = (TextView)convertView.findViewById(R.id.date);
		    holder.fightText = (TextView)convertView.findViewById(R.id.isFight);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh listener with this position is set on every bind, so a recycled cell clicks
		// through to the right fight.
		holder.dateLayout.setOnClickListener(new DateClickListener(this, position));
		holder.topText.setText(fights.get(position).getWeek());
	    holder.dateText.setText(fights.get(position).getSaleDateYr());
	    
	    // isFight "1" shows the marker and "2" hides it; any other value, including null, leaves
	    // whatever visibility the recycled view had.
	    if ("1".equals(fights.get(position).getIsFight())) {
	       holder.fightText.setVisibility(View.VISIBLE);
		}else if ("2".equals(fights.get(position).getIsFight())) {
			holder.fightText.setVisibility(View.GONE);
		}
	    // This is the date TextView's own paint, so setFakeBoldText changes how that view draws
	    // its text.
	    TextPaint tp = holder.dateText.getPaint();
	    
	    if (fights.get(position).isSelect()) {
			
	    	 // A selected date gets 14sp, fake bold and the big top and bottom backgrounds; an
	    	 // unselected one gets 11sp, normal weight and the small backgrounds. setTextSize with
	    	 // a bare float uses scaled pixels.
	    	 holder.dateText.setTextSize(14);
	     	tp.setFakeBoldText(true);
	    	holder.topText.setBackgroundResource(R.drawable.date_top_big_selector);
	    	holder.bottomLayout.setBackgroundResource(R.drawable.date_bottom_big_selector);
		}else {
			 holder.dateText.setTextSize(11);
	     	tp.setFakeBoldText(false);
	    	holder.topText.setBackgroundResource(R.drawable.date_top_small_selector);
	    	holder.bottomLayout.setBackgroundResource(R.drawable.date_bottom_small_selector);
		}

		return convertView;

	}

	private static class ViewHolder {
		private TextView topText;
		private TextView dateText;
		private TextView fightText;
		private RelativeLayout dateLayout;
		private LinearLayout bottomLayout;
	}

}
