/*
 * Builds the order summary for booked venue slots, one row per VenueSellOrderMxEntity. Each row
 * has a description, a price and a count of 1, and a total follows the last row. The constructor
 * sets every entity's book count to "1" in the caller's own list. getView stores each row's
 * rounded price in priceMap keyed by position. calculateTotal sums that map for both the last
 * row's total text and getTotalText, so either figure covers only positions already rendered. The
 * listener is stored but never called here.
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
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 场馆订场订单列表适配器
 */
public class VenueOrderAdapter extends BaseAdapter {
    private Context context;
    private List<VenueSellOrderMxEntity> entities;
    private String title; // 商品头
    /**
     * The empty default is always replaced by the constructor. A null subtitle would then appear
     * as "null" in the row name through string concatenation.
     */
    private String subtitle = "";
    /**
     * Maps position strings to rounded price strings, such as "2" → "18.0". A re-rendered position
     * overwrites its own entry, and entries are never removed.
     */
    private HashMap<String, String> priceMap = new HashMap<String, String>();
    private VenueOrderListener listener;

    private LayoutInflater inflater;

    public VenueOrderAdapter(Activity context, List<VenueSellOrderMxEntity> entities, String title, String subtitle) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.title = title;
        this.subtitle = subtitle;
        MetricsUtil.initMetrics(this.context);
        // This keeps the entities' book count at "1", matching the fixed count shown on each row.
        // An empty list leaves nothing to set, and a null list throws here.
        for (int i = 0; i < entities.size(); i++) {
            entities.get(i).setBookCount(String.valueOf(1));
        }
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VenueOrderHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_venues_order2, parent, false);
            holder = new VenueOrderHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.item_venues_order_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_venues_order_price);
            holder.bottomDivider = convertView.findViewById(R.id.item_venues_order_view5);
            holder.totalText = (TextView) convertView.findViewById(R.id.item_venues_order_total_price);
            holder.firstDivider = convertView.findViewById(R.id.item_venues_order_view1);
            holder.secondDivider = convertView.findViewById(R.id.item_venues_order_view2);
            holder.thirdDivider = convertView.findViewById(R.id.item_venues_order_view3);
            holder.countText = (TextView) convertView.findViewById(R.id.item_venues_order_number);
            convertView.setTag(holder);
        } else {
            holder = (VenueOrderHolder) convertView.getTag();
        }
        // Divider heights are applied on every bind, including recycled rows.
        MetricsUtil.setViewHeight(holder.firstDivider, 200);
        MetricsUtil.setViewHeight(holder.secondDivider, 120);
        MetricsUtil.setViewHeight(holder.thirdDivider, 120);
        MetricsUtil.setViewHeight(holder.bottomDivider, 120);
        // A null price throws NullPointerException and non-numeric text throws
        // NumberFormatException, and either one leaves getView.
        double price = Double.parseDouble(entities.get(position).getOrderPrice());
        price = roundPrice(price);
        priceMap.put(position + "", price + "");
        // 构建场地类型
        String venueType;
        // equals is called on the type, so null throws. Only "1" maps to the outdoor label; every
        // other value is treated as indoor.
        if (entities.get(position).getVenType().equals("1")) {
            venueType = "室外场";
        } else {
            venueType = "室内场";
        }
        holder.nameText.setText(title + "—" + subtitle + "—" + venueType + "—" + entities.get(position).getStartDate() + "-" + entities.get(position).getEndDate());
        // Shows the raw price string. Only the priceMap copy is rounded.
        holder.priceText.setText(entities.get(position).getOrderPrice() + "元");
        holder.countText.setText("1");
        // Only the last position writes totalText. Other positions hide the bottom divider but
        // leave the recycled view's old total text in place.
        if (position == entities.size() - 1) { // 如果是最后一条数据，需要显示合计项
            holder.totalText.setText("合计：" + calculateTotal() + "元");
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Formats with a dot separator whatever the device locale, so the text parses back. For
     * example, 18.46 gives "18.5", which gives 18.5.
     */
    public double roundPrice(Double d) {
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(Double.parseDouble(df.format(d)));
    }

    /**
     * Each stored value contains a decimal point, so Integer.parseInt fails. The catch branch
     * reports the exception through PgyCrashManager and adds the value as a double. The sum is
     * rounded again to remove floating-point drift.
     */
    private double calculateTotal() {
        double result = 0;
        for (Map.Entry<String, String> entry : priceMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            try {
                result += Integer.parseInt(value);
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(context, e);
                result += Double.parseDouble(value);
            }
        }
        return roundPrice(result);
    }

    /**
     * Before any row has been bound, priceMap is empty and this returns "0.0". With stored values
     * "18.0" and "20.5" it returns "38.5".
     */
    public String getTotalText(){
        return "" + calculateTotal();
    }

    public void setListener(VenueOrderListener listener) {
        this.listener = listener;
    }

    public interface VenueOrderListener {

    }

    class VenueOrderHolder {
        private TextView nameText;
        private TextView priceText;
        private View bottomDivider;
        private TextView totalText;
        private View firstDivider;
        private View secondDivider;
        private View thirdDivider;
        private TextView countText;
    }
}
