/*
 * Lists the venue slots picked for an order, one row per SelectVenuesEntity, each with a
 * description, a payment-mode price label, a count of 1 and, under the last row, a total. getView
 * does all the work. For each position it parses and rounds the slot cost, stores it in priceMap
 * under the position, and builds the description from the header text, sale day, venue type, times
 * and court name. On the last position it sums priceMap through calculateTotal. The total comes
 * from what earlier getView calls stored, so it covers only positions rendered at least once.
 * priceMap is never cleared. The listener is stored but never called here.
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
import com.obdeno.mdschool.model.venues.SelectVenuesEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 已选场馆列表适配器
 */
public class SelectVenuesAdapter extends BaseAdapter {
    private Context context;
    private List<SelectVenuesEntity> entities;
    private String headerText; // 商品头
    private String payMode; // 支付方式 0: "线上支付" 其他："见面支付"
    /**
     * Keys are positions as strings and values are rounded prices as strings, such as "0" →
     * "35.0". Rendering a position again overwrites its own entry instead of adding another.
     */
    private HashMap<String, String> priceMap = new HashMap<String, String>();
    private SelectVenuesListener listener;

    private LayoutInflater inflater;

    public SelectVenuesAdapter(Activity context, List<SelectVenuesEntity> entities, String headerText, String payMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.headerText = headerText;
        this.payMode = payMode;
        MetricsUtil.initMetrics(this.context);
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
        SelectVenuesHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_venues_order, parent, false);
            holder = new SelectVenuesHolder();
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
            holder = (SelectVenuesHolder) convertView.getTag();
        }
        // Divider heights are applied on every bind, not only on inflate, so recycled rows get
        // them as well.
        MetricsUtil.setViewHeight(holder.firstDivider, 200);
        MetricsUtil.setViewHeight(holder.secondDivider, 120);
        MetricsUtil.setViewHeight(holder.thirdDivider, 120);
        MetricsUtil.setViewHeight(holder.bottomDivider, 120);
        // Double.parseDouble throws NullPointerException on a null cost and NumberFormatException
        // on non-numeric text, and either exception leaves getView.
        double price = Double.parseDouble(entities.get(position).getPerCost());
        // Rounds to one decimal, for example 35.27 becomes 35.3 and 35 becomes 35.0. The value is
        // stored in priceMap as "35.0".
        price = roundPrice(price);
        priceMap.put(position + "", price + "");
        // 构建场地类型
        String venueType;
        // equals is called on the type itself, so a null type throws. "1" is open-air, "2" is
        // indoor, and any other value falls to the central air-conditioned label.
        if (entities.get(position).getVenueType().equals("1")) {
            venueType = "露天场";
        } else if (entities.get(position).getVenueType().equals("2")) {
            venueType = "室内场";
        } else {
            venueType = "中央空调场";
        }
        holder.nameText.setText(headerText + "—" + entities.get(position).getSaleDay() + "—" + venueType + "—" + entities.get(position).getStartDate() + "-" + entities.get(position).getEndDate() + "—" + entities.get(position).getCertainVenuName());
        // The amount shown is the raw cost string, not the rounded value. The row can read "35"
        // while the total is built from 35.0.
        if (payMode.equals("0")) { // 线上支付模式
            holder.priceText.setText("线上支付" + entities.get(position).getPerCost() + "元");
        } else {
            holder.priceText.setText("见面支付" + entities.get(position).getPerCost() + "元");
        }
        holder.countText.setText("1");
        // totalText is written only here. On other positions it keeps whatever text the recycled
        // view last had, and only the bottom divider is hidden.
        if (position == entities.size() - 1) { // 如果是最后一条数据，需要显示合计项
            holder.totalText.setText("合计：" + calculateTotal() + "元");
            holder.bottomDivider.setVisibility(View.VISIBLE);
        } else {
            holder.bottomDivider.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * The pattern "0.0" with Locale.US always uses a dot as the decimal separator, so parseDouble
     * can read the result back on any device locale. For example, 12.345 gives "12.3", which gives
     * 12.3.
     */
    public double roundPrice(Double d) {
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(Double.parseDouble(df.format(d)));
    }

    /**
     * Stored values come from price + "" and always carry a decimal point, as in "35.0".
     * Integer.parseInt therefore fails on them, and the catch branch reports the exception through
     * PgyCrashManager before adding the value as a double. For example, "35.0" and "40.5" sum to
     * 75.5.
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
        // Rounding again removes floating-point drift from the sum, for example 0.1 + 0.2 =
        // 0.30000000000000004 becomes 0.3.
        return roundPrice(result);
    }

    public void setListener(SelectVenuesListener listener) {
        this.listener = listener;
    }

    public interface SelectVenuesListener {

    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    class SelectVenuesHolder {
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
