/*
 * Shows a grid of bookable slots with one row per date in dates and four price cells per row, each
 * read from orderMap[date][slotKey]. The flag chooses which four hour keys fill the cells. A cell
 * with no goods description gets a listener that toggles the entity's selected flag and redraws
 * the adapter. A cell with a description gets a greyed style and a listener whose onClick is
 * empty. The slot listeners read orderMap, dates and the slot keys directly from the
 * package-private fields, so these fields are state shared with them.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;

import java.util.List;
import java.util.Map;

public class ReservationAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	/**
	 * The outer key is a date string from dates and the inner key a two-digit hour key such as
	 * "09". Every date shown must map to entries for all four current slot keys; otherwise the
	 * chained lookups in getView throw a NullPointerException.
	 */
	Map<String, Map<String, VenueSellOrderMxEntity>> orderMap;
	/**
	 * Sets the row order: position n shows dates[n]. getCount uses orderMap.size(), so dates needs
	 * at least that many entries.
	 */
	List<String>dates;
	/**
	 * Hour keys for the four cells, set once from flag and read by the slot listeners.
	 */
	String slot1Key;
	String slot2Key;
	String slot3Key;
	String slot4Key;
	public ReservationAdapter(Activity context,Map<String, Map<String, VenueSellOrderMxEntity>> orderMap, String flag,List<String>dates) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.orderMap = orderMap;
		this.dates = dates;
		// 根据flag确定四个时段对应的键
		if (flag.equals("1")) {
			this.slot1Key = "09";
			this.slot2Key = "10";
			this.slot3Key = "11";
			this.slot4Key = "12";
		}else if (flag.equals("2")) {
			this.slot1Key = "13";
			this.slot2Key = "14";
			this.slot3Key = "15";
			this.slot4Key = "16";
		}else if (flag.equals("3")) {
			this.slot1Key = "17";
			this.slot2Key = "18";
			this.slot3Key = "19";
			this.slot4Key = "20";
		}
		MetricsUtil.initMetrics(this.context);
	}

	@Override
	public int getCount() {
		// The row count is the number of dates in orderMap, not the size of dates.
		return orderMap.size();
	}

	@Override
	public Object getItem(int position) {
		return orderMap.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ReservationViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.venues_reservation_adapter,parent, false);
			holder = new ReservationViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ReservationViewHolder) convertView.getTag();
		}
		// Child views are looked up on every bind, not only when the row is inflated; the holder
		// just keeps the latest references.
		holder.conditionNameText = (TextView)convertView.findViewById(R.id.conditionsName);
		holder.timeSlot1Text = (TextView) convertView.findViewById(R.id.time1);
		holder.timeSlot2Text = (TextView) convertView.findViewById(R.id.time2);
		holder.timeSlot3Text = (TextView) convertView.findViewById(R.id.time3);
		holder.timeSlot4Text = (TextView) convertView.findViewById(R.id.time4);
		holder.check1 = (ImageView)convertView.findViewById(R.id.image1);
		holder.check2 = (ImageView)convertView.findViewById(R.id.image2);
		holder.check3 = (ImageView)convertView.findViewById(R.id.image3);
		holder.check4 = (ImageView)convertView.findViewById(R.id.image4);
		// Background and text size are reset before the per-slot branches, because a recycled row
		// may still carry the greyed 10dip styling of a described slot.
		holder.timeSlot1Text.setBackgroundColor(Color.TRANSPARENT);
		holder.timeSlot2Text.setBackgroundColor(Color.TRANSPARENT);
		holder.timeSlot3Text.setBackgroundColor(Color.TRANSPARENT);
		holder.timeSlot4Text.setBackgroundColor(Color.TRANSPARENT);
		holder.timeSlot1Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		holder.timeSlot2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		holder.timeSlot3Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		holder.timeSlot4Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
		holder.conditionNameText.setText(dates.get(position));
		
		// Selection decides the check icon and sets text color text2 or text8. The description
		// branch below may then override the color with text6, so a selected described cell keeps
		// its check icon but shows the grey text.
		if (orderMap.get(dates.get(position)).get(slot1Key).isSelected()) {
			holder.check1.setVisibility(View.VISIBLE);
			holder.timeSlot1Text.setTextColor(context.getResources().getColor(R.color.text2));
		}else {
			holder.check1.setVisibility(View.GONE);
			holder.timeSlot1Text.setTextColor(context.getResources().getColor(R.color.text8));
		}
		
		// A cell with no goods description shows only the price, such as "80元" for a price of 80,
		// and gets the toggling listener. Otherwise it shows price and description on two lines,
		// greyed and at 10dip, with a listener that does nothing.
		if (StringUtil.isEmpty(orderMap.get(dates.get(position)).get(slot1Key).getGoodsDesc())) {
		holder.timeSlot1Text.setText(orderMap.get(dates.get(position)).get(slot1Key).getOrderPrice()+"元");
		// A new listener capturing the current position is set on each bind, so a recycled cell
		// never keeps the position of an earlier row.
		holder.timeSlot1Text.setOnClickListener(new FirstSlotListener(this, position));
		}else {
			holder.timeSlot1Text.setText(orderMap.get(dates.get(position)).get(slot1Key).getOrderPrice()+"元"+"\n"+orderMap.get(dates.get(position)).get(slot1Key).getGoodsDesc());
		    holder.timeSlot1Text.setTextColor(context.getResources().getColor(R.color.text6));
		    holder.timeSlot1Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		    holder.timeSlot1Text.setBackgroundColor(context.getResources().getColor(R.color.ef));
			holder.timeSlot1Text.setOnClickListener(new FirstEmptySlotListener(this));
		}
		
		// The second, third and fourth cells repeat the first cell's pattern, using slot2Key to
		// slot4Key and their own listeners.
		if (orderMap.get(dates.get(position)).get(slot2Key).isSelected()) {
			holder.check2.setVisibility(View.VISIBLE);
			holder.timeSlot2Text.setTextColor(context.getResources().getColor(R.color.text2));
		}else {
			holder.check2.setVisibility(View.GONE);
			holder.timeSlot2Text.setTextColor(context.getResources().getColor(R.color.text8));
		}
		if (StringUtil.isEmpty(orderMap.get(dates.get(position)).get(slot2Key).getGoodsDesc())) {
		holder.timeSlot2Text.setText(orderMap.get(dates.get(position)).get(slot2Key).getOrderPrice()+"元");
		holder.timeSlot2Text.setOnClickListener(new SecondSlotListener(this, position));
		}else {
		holder.timeSlot2Text.setText(orderMap.get(dates.get(position)).get(slot2Key).getOrderPrice()+"元"+"\n"+orderMap.get(dates.get(position)).get(slot2Key).getGoodsDesc());
		holder.timeSlot2Text.setTextColor(context.getResources().getColor(R.color.text6));
		holder.timeSlot2Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		holder.timeSlot2Text.setBackgroundColor(context.getResources().getColor(R.color.ef));
		holder.timeSlot2Text.setOnClickListener(new SecondEmptySlotListener(this));
		}
		
		if (orderMap.get(dates.get(position)).get(slot3Key).isSelected()) {
			holder.check3.setVisibility(View.VISIBLE);
			holder.timeSlot3Text.setTextColor(context.getResources().getColor(R.color.text2));
		}else {
			holder.check3.setVisibility(View.GONE);
			holder.timeSlot3Text.setTextColor(context.getResources().getColor(R.color.text8));
		}
		if (StringUtil.isEmpty(orderMap.get(dates.get(position)).get(slot3Key).getGoodsDesc())) {
		holder.timeSlot3Text.setText(orderMap.get(dates.get(position)).get(slot3Key).getOrderPrice()+"元");
		holder.timeSlot3Text.setOnClickListener(new ThirdSlotListener(this, position));
		}else {
			
		holder.timeSlot3Text.setText(orderMap.get(dates.get(position)).get(slot3Key).getOrderPrice()+"元"+"\n"+orderMap.get(dates.get(position)).get(slot3Key).getGoodsDesc());
		holder.timeSlot3Text.setTextColor(context.getResources().getColor(R.color.text6));
		holder.timeSlot3Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		holder.timeSlot3Text.setBackgroundColor(context.getResources().getColor(R.color.ef));
		holder.timeSlot3Text.setOnClickListener(new ThirdEmptySlotListener(this));
		}
		if (orderMap.get(dates.get(position)).get(slot4Key).isSelected()) {
			holder.check4.setVisibility(View.VISIBLE);
			holder.timeSlot4Text.setTextColor(context.getResources().getColor(R.color.text2));
		}else {
			holder.check4.setVisibility(View.GONE);
			holder.timeSlot4Text.setTextColor(context.getResources().getColor(R.color.text8));
		}
		if (StringUtil.isEmpty(orderMap.get(dates.get(position)).get(slot4Key).getGoodsDesc())) {
		holder.timeSlot4Text.setText(orderMap.get(dates.get(position)).get(slot4Key).getOrderPrice()+"元");
		holder.timeSlot4Text.setOnClickListener(new FourthSlotListener(this, position));
		}else {
			
		holder.timeSlot4Text.setText(orderMap.get(dates.get(position)).get(slot4Key).getOrderPrice()+"元"+"\n"+orderMap.get(dates.get(position)).get(slot4Key).getGoodsDesc());
		holder.timeSlot4Text.setTextColor(context.getResources().getColor(R.color.text6));
		holder.timeSlot4Text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
		holder.timeSlot4Text.setBackgroundColor(context.getResources().getColor(R.color.ef));
		holder.timeSlot4Text.setOnClickListener(new FourthEmptySlotListener(this));
		}
		
		
		return convertView;
	}

	/**
	 * Holds the row's date label, its four slot cells and their check icons; getView overwrites
	 * every field on each call.
	 */
	class ReservationViewHolder {
		private TextView conditionNameText;
		private TextView timeSlot1Text;
		private TextView timeSlot2Text;
		private TextView timeSlot3Text;
		private TextView timeSlot4Text;
		private ImageView check1;
		private ImageView check2;
		private ImageView check3;
		private ImageView check4;
	}

}
