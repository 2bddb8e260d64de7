/*
 * Lists ticket orders for a venue with name, unit price and booked count, and shows the grand
 * total under the last row. The constructor sets every order's book count to "1". Each getView
 * stores the row's price, rounded to one decimal, in priceMap under the position as a string. The
 * last row then sums that map through sumPrices. getTotalPrice reads the same sum, so it covers
 * only rows that getView has bound so far.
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
import com.obdeno.mdschool.model.venues.SellOrderEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class VenuesOrderAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private HashMap<String, String> priceMap = new HashMap<String, String>();
    private List<SellOrderEntity> orders;
    private String title;
    private OrderListener orderListener;

    public VenuesOrderAdapter(Activity context, List<SellOrderEntity> orders, String title) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.orders = orders;
        this.title = title;

        MetricsUtil.initMetrics(this.context);

        // Changes the caller's order objects: every booking count starts at "1".
        for (int i = 0; i < orders.size(); i++) {
            orders.get(i).setBookCount(String.valueOf(1));
        }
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
            convertView = inflater.inflate(R.layout.item_venues_order, parent, false);
            holder = new ViewHolder();

            holder.nameView = (TextView) convertView.findViewById(R.id.item_venues_order_name);
            holder.priceView = (TextView) convertView.findViewById(R.id.item_venues_order_price);
            holder.lastDivider = convertView.findViewById(R.id.item_venues_order_view5);
            holder.totalPriceView = (TextView) convertView.findViewById(R.id.item_venues_order_total_price);

            holder.divider1 = convertView.findViewById(R.id.item_venues_order_view1);
            holder.divider2 = convertView.findViewById(R.id.item_venues_order_view2);
            holder.divider3 = convertView.findViewById(R.id.item_venues_order_view3);

            holder.numberView = (TextView) convertView.findViewById(R.id.item_venues_order_number);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Divider heights are set on every bind through MetricsUtil, whose metrics were
        // initialised in the constructor.
        MetricsUtil.setViewHeight(holder.divider1, 200);
        MetricsUtil.setViewHeight(holder.divider2, 120);
        MetricsUtil.setViewHeight(holder.divider3, 120);
        MetricsUtil.setViewHeight(holder.lastDivider, 120);

        // orderPrice must be a numeric string or parseDouble throws; "7.26" is stored as 7.3.
        double price = formatPrice(Double.valueOf(Double.parseDouble(orders.get(position).getOrderPrice())));
        // Keyed by position, so rebinding a row overwrites its entry instead of adding a second
        // one.
        priceMap.put("" + position, "" + price);

        holder.nameView.setText(title + "—" + orders.get(position).getSaleDate() + "—" + orders.get(position).getTicketName() + "—"
                + orders.get(position).getStartDate() + "—" + orders.get(position).getEndDate());

        // The shown unit price is the raw string, not the rounded value.
        holder.priceView.setText(orders.get(position).getOrderPrice() + "元");

        // A null or empty book count is shown as "1".
        if (orders.get(position).getBookCount() == null || "".equals(orders.get(position).getBookCount())) {
            holder.numberView.setText("1");
        } else {
            holder.numberView.setText(orders.get(position).getBookCount());
        }

        // Only the last row shows the total and the closing divider; because this row's price is
        // put into the map first, it is included in the sum.
        if (position == orders.size() - 1) {
            holder.totalPriceView.setText("合计：" + sumPrices() + "元");
            holder.lastDivider.setVisibility(View.VISIBLE);
        } else {
            holder.lastDivider.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        private TextView nameView;
        private TextView priceView;
        private View lastDivider;
        private TextView totalPriceView;
        private View divider1;
        private View divider2;
        private View divider3;
        private TextView numberView;
    }

    /**
     * Adds up every value in priceMap. Values are a double's string form, such as "7.3", which
     * Integer.parseInt rejects. Those are reported to PgyCrashManager and then added through
     * Double.parseDouble instead.
     */
    private double sumPrices() {
        double sum = 0;
        Iterator<Map.Entry<String, String>> iter1 = priceMap.entrySet().iterator();
        while (iter1.hasNext()) {
            Map.Entry<String, String> entry = iter1.next();
            String key = entry.getKey();
            String val = entry.getValue();
            try {
                int i = Integer.parseInt(val);
                sum += i;
            } catch (Exception e) {
                PgyCrashManager.reportCaughtException(context, e);
                double v = Double.parseDouble(val);
                sum += v;
            }
        }

        // Rows priced 7.3 and 12.0 sum to 19.3 after rounding.
        return formatPrice(Double.valueOf(sum));
    }

    /**
     * Returns the sum as text, for example "19.3".
     */
    public String getTotalPrice() {
        return sumPrices() + "";
    }

    public interface OrderListener {
    }

    public void setOrderListener(OrderListener orderListener) {
        this.orderListener = orderListener;
    }

    /**
     * Rounds to one decimal by formatting and reparsing: 7.26 becomes "7.3" and then 7.3.
     * Locale.US forces a '.' separator, so parseDouble accepts the text.
     */
    public double formatPrice(Double dPric){
        DecimalFormat df = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(Double.parseDouble(df.format(dPric)));
    }
}
