/*
 * Renders one row per court name in conditionsName, each with four time-slot cells whose hour keys
 * are chosen once from the constructor's key. For each cell it looks up the slot entity in map by
 * court name and hour, then shows the price. Without a goods description the cell is selectable.
 * With one, the cell is greyed, shows the description and ignores taps. Tapping a selectable cell
 * flips the entity's selected flag and calls notifyDataSetChanged, so every row rebinds and the
 * check image and colours follow the flag. Selection state lives only in the shared entity
 * objects.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.util.DhUtil;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;
import java.util.Map;

public class VenueReservationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Outer keys are court names as listed in conditionsName, and inner keys are two-digit hour
     * strings such as "09". Each court needs an entry for all four hour keys in use, since getView
     * dereferences them without checks.
     */
    private Map<String, Map<String, VenueSellOrderMxEntity>> map;
    private Context mContext;
    private List<String> conditionsName;
    private String key;
    /**
     * The four consecutive hours shown as a row's four cells, set once from key.
     */
    private String dateKey1, dateKey2, dateKey3, dateKey4;

    public VenueReservationAdapter(Activity context, Map<String, Map<String, VenueSellOrderMxEntity>> map, String key, List<String> conditionsName) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.map = map;
        this.conditionsName = conditionsName;
        // Key "1" selects hours 09 to 12, "2" selects 13 to 16 and "3" selects 17 to 20; any other
        // key leaves all four null, so no inner lookup will find a slot.
        if (key.equals("1")) {
            dateKey1 = "09";
            dateKey2 = "10";
            dateKey3 = "11";
            dateKey4 = "12";
        } else if (key.equals("2")) {
            dateKey1 = "13";
            dateKey2 = "14";
            dateKey3 = "15";
            dateKey4 = "16";
        } else if (key.equals("3")) {
            dateKey1 = "17";
            dateKey2 = "18";
            dateKey3 = "19";
            dateKey4 = "20";
        }
        MetricsUtil.initMetrics(mContext);

    }

    @Override
    public int getCount() {
        // The row count comes from map, but rows are read by index from conditionsName, so that
        // list must hold at least as many names as map has courts.
        return map.size();
    }

    @Override
    public Object getItem(int position) {
        return map.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.venues_reservation_adapter, parent, false);
            holder = new ViewHolder();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Views are looked up on every bind, not only at inflation, so the holder fields are set
        // even for a recycled row.
        holder.conditionsName = (TextView) convertView.findViewById(R.id.conditionsName);
        holder.time1 = (TextView) convertView.findViewById(R.id.time1);
        holder.time2 = (TextView) convertView.findViewById(R.id.time2);
        holder.time3 = (TextView) convertView.findViewById(R.id.time3);
        holder.time4 = (TextView) convertView.findViewById(R.id.time4);
        holder.image1 = (ImageView) convertView.findViewById(R.id.image1);
        holder.image2 = (ImageView) convertView.findViewById(R.id.image2);
        holder.image3 = (ImageView) convertView.findViewById(R.id.image3);
        holder.image4 = (ImageView) convertView.findViewById(R.id.image4);
        // Background and text size are reset first because described cells below change them;
        // without this, a recycled row could keep a grey background or 10dp text on a selectable
        // slot.
        holder.time1.setBackgroundColor(0);
        holder.time2.setBackgroundColor(0);
        holder.time3.setBackgroundColor(0);
        holder.time4.setBackgroundColor(0);
        holder.time1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        holder.time2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        holder.time3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        holder.time4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        // The position indexes conditionsName, and that name is then the key into map for all four
        // cells.
        holder.conditionsName.setText(conditionsName.get(position));
        System.out.println(DhUtil.dip2px(mContext, 10));
        // Each of the four cell blocks runs in the same order. The selection flag first sets the
        // check image and colour. The description test then decides the text and tap behaviour, so
        // a described cell's text6 colour overrides the colour chosen here while its check image
        // still follows the flag.
        if (map.get(conditionsName.get(position)).get(dateKey1).isSelected()) {
            holder.image1.setVisibility(View.VISIBLE);
            holder.time1.setTextColor(mContext.getResources().getColor(R.color.text2));
        } else {
            holder.image1.setVisibility(View.GONE);
            holder.time1.setTextColor(mContext.getResources().getColor(R.color.text8));
        }
        if (AbStrUtil.isEmpty(map.get(conditionsName.get(position)).get(dateKey1).getGoodsDesc())) {
            // With no description the cell shows only the price, for example "80元".
            holder.time1.setText(map.get(conditionsName.get(position)).get(dateKey1)
                    .getOrderPrice() + "元");
            // The toggle flips the same entity object held in map, so the new state survives
            // rebinding; notifyDataSetChanged then redraws every row from map.
            holder.time1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.get(conditionsName.get(position)).get(dateKey1).setSelected(!map.get(conditionsName.get(position)).get(dateKey1).isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            // For example, a price of 80 with a description shows "80元" on the first line and the
            // description on the second, in 10dp text on the ef background.
            holder.time1.setText(map.get(conditionsName.get(position)).get(dateKey1)
                    .getOrderPrice() + "元" + "\n" + map.get(conditionsName.get(position)).get(dateKey1).getGoodsDesc());
            holder.time1.setTextColor(mContext.getResources().getColor(R.color.text6));
            holder.time1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            holder.time1.setBackgroundColor(mContext.getResources().getColor(R.color.ef));
            // An empty listener replaces any toggle listener a recycled view carried, so tapping a
            // described slot does nothing.
            holder.time1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Second cell, keyed by dateKey2, follows exactly the same rules as the first.
        if (map.get(conditionsName.get(position)).get(dateKey2).isSelected()) {
            holder.image2.setVisibility(View.VISIBLE);
            holder.time2.setTextColor(mContext.getResources().getColor(R.color.text2));
        } else {
            holder.image2.setVisibility(View.GONE);
            holder.time2.setTextColor(mContext.getResources().getColor(R.color.text8));
        }
        if (AbStrUtil.isEmpty(map.get(conditionsName.get(position)).get(dateKey2).getGoodsDesc())) {
            holder.time2.setText(map.get(conditionsName.get(position)).get(dateKey2)
                    .getOrderPrice() + "元");
            holder.time2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.get(conditionsName.get(position)).get(dateKey2).setSelected(!map.get(conditionsName.get(position)).get(dateKey2).isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.time2.setText(map.get(conditionsName.get(position)).get(dateKey2)
                    .getOrderPrice() + "元" + "\n" + map.get(conditionsName.get(position)).get(dateKey2).getGoodsDesc());
            holder.time2.setTextColor(mContext.getResources().getColor(R.color.text6));
            holder.time2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            holder.time2.setBackgroundColor(mContext.getResources().getColor(R.color.ef));
            // As in the first cell, this replaces any earlier toggle so a described slot stays
            // inert after recycling.
            holder.time2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Third cell, keyed by dateKey3, follows the same rules.
        if (map.get(conditionsName.get(position)).get(dateKey3).isSelected()) {
            holder.image3.setVisibility(View.VISIBLE);
            holder.time3.setTextColor(mContext.getResources().getColor(R.color.text2));
        } else {
            holder.image3.setVisibility(View.GONE);
            holder.time3.setTextColor(mContext.getResources().getColor(R.color.text8));
        }
        if (AbStrUtil.isEmpty(map.get(conditionsName.get(position)).get(dateKey3).getGoodsDesc())) {
            holder.time3.setText(map.get(conditionsName.get(position)).get(dateKey3)
                    .getOrderPrice() + "元");
            holder.time3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.get(conditionsName.get(position)).get(dateKey3).setSelected(!map.get(conditionsName.get(position)).get(dateKey3).isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.time3.setText(map.get(conditionsName.get(position)).get(dateKey3)
                    .getOrderPrice() + "元" + "\n" + map.get(conditionsName.get(position)).get(dateKey3).getGoodsDesc());
            holder.time3.setTextColor(mContext.getResources().getColor(R.color.text6));
            holder.time3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            holder.time3.setBackgroundColor(mContext.getResources().getColor(R.color.ef));
            holder.time3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        // Fourth cell, keyed by dateKey4, follows the same rules.
        if (map.get(conditionsName.get(position)).get(dateKey4).isSelected()) {
            holder.image4.setVisibility(View.VISIBLE);
            holder.time4.setTextColor(mContext.getResources().getColor(R.color.text2));
        } else {
            holder.image4.setVisibility(View.GONE);
            holder.time4.setTextColor(mContext.getResources().getColor(R.color.text8));
        }
        if (AbStrUtil.isEmpty(map.get(conditionsName.get(position)).get(dateKey4).getGoodsDesc())) {
            holder.time4.setText(map.get(conditionsName.get(position)).get(dateKey4)
                    .getOrderPrice() + "元");
            holder.time4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.get(conditionsName.get(position)).get(dateKey4).setSelected(!map.get(conditionsName.get(position)).get(dateKey4).isSelected());
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.time4.setText(map.get(conditionsName.get(position)).get(dateKey4)
                    .getOrderPrice() + "元" + "\n" + map.get(conditionsName.get(position)).get(dateKey4).getGoodsDesc());
            holder.time4.setTextColor(mContext.getResources().getColor(R.color.text6));
            holder.time4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            holder.time4.setBackgroundColor(mContext.getResources().getColor(R.color.ef));
            holder.time4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }


        return convertView;
    }

    class ViewHolder {
        private TextView conditionsName, time1, time2, time3, time4;
        private ImageView image1, image2, image3, image4;
    }
}
