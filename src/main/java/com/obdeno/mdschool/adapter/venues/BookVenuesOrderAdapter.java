/*
 * Lists the order lines of a venue booking, each showing a label built from the venue name, sale
 * time, indoor or outdoor type, time span and court name, plus its price and a quantity of 1. The
 * last row also shows a total. getView records each bound row's formatted price in map under its
 * position, and getAmount sums those entries. The total therefore covers the rows bound up to that
 * moment. changeDouble formats per-row and total prices the same way.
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
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.util.MetricsUtil;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class BookVenuesOrderAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SaleOrderMxList> list;
    private Context mContext;
    /**
     * saleTime starts as an empty string, but the constructor always overwrites it with its
     * argument.
     */
    private String venueName, saleTime = "";
    private ILongClickCallback myListener;
    /**
     * Maps a position written as a string, such as "0", to that row's formatted price; binding the
     * same position again overwrites its entry rather than adding a second one.
     */
    private HashMap<String, String> map = new HashMap<String, String>();


    public BookVenuesOrderAdapter(Activity context, List<SaleOrderMxList> list, String venueName, String saleTime) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.venueName = venueName;
        this.saleTime = saleTime;
        // Metrics are initialised here, before any getView call asks MetricsUtil to size the row
        // views.
        MetricsUtil.initMetrics(mContext);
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_venues_order2, parent, false);
            holder = new ViewHolder();

            holder.orderName = (TextView) convertView.findViewById(R.id.item_venues_order_name);
            holder.orderPrice = (TextView) convertView.findViewById(R.id.item_venues_order_price);
            holder.viewTotal = convertView.findViewById(R.id.item_venues_order_view5);

            holder.orderTotalPrice = (TextView) convertView.findViewById(R.id.item_venues_order_total_price);
            holder.view1 = convertView.findViewById(R.id.item_venues_order_view1);
            holder.view2 = convertView.findViewById(R.id.item_venues_order_view2);
            holder.view3 = convertView.findViewById(R.id.item_venues_order_view3);

            holder.addView = (TextView) convertView.findViewById(R.id.item_venues_order_number);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //处理界面缩放
        MetricsUtil.setViewHeight(holder.view1, 200);
        MetricsUtil.setViewHeight(holder.view2, 120);
        MetricsUtil.setViewHeight(holder.view3, 120);
        MetricsUtil.setViewHeight(holder.viewTotal, 120);


        // Throws NumberFormatException if the order price is not numeric text; the parsed value is
        // formatted once for the map and once for display.
        double price = Double.parseDouble(list.get(position).getOrderPrice());
        map.put(position + "", changeDouble(price));


        String venType;
        // Type "1" labels the row as an outdoor court, and every other value labels it indoor.
        if (list.get(position).getVenType().equals("1"))
            venType = "室外场";
        else
            venType = "室内场";
        holder.orderName.setText(venueName + "—" + saleTime + "—" + venType + "—" + list.get(position).getStartDate() + "-" + list.get(position).getEndDate() + "—" + list.get(position).getCertainVenuName());
        holder.orderPrice.setText(changeDouble(price) + "元");
        holder.addView.setText("1");
        // Only the last position shows the total block; all other rows hide it, which also clears
        // it from a recycled view that last showed the final row. For example, rows priced 20 and
        // 12.5 give a total of 32.5 once both have been bound.
        if (position == (list.size() - 1)) {
            holder.orderTotalPrice.setText("合计：" + getAmount() + "元");

            holder.viewTotal.setVisibility(View.VISIBLE);
        } else {
            holder.viewTotal.setVisibility(View.GONE);
        }

        return convertView;
    }


    /**
     * Formats with a US-locale NumberFormat, which keeps at most three fraction digits and drops
     * trailing zeros, e.g. 12.3456 gives "12.346" and 20.0 gives "20".
     */
    public String changeDouble(Double dou) {
        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        // grouping separators would make the formatted text unparsable
        nf.setGroupingUsed(false);
        // The first format rounds to at most three fraction digits; parsing that text back gives a
        // double that the second format renders the same way.
        double d = Double.parseDouble(nf.format(dou));
        return nf.format(d);
    }

    /**
     * 总金额
     */
    private String getAmount() {
        double count = 0;
        Iterator<Map.Entry<String, String>> iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<String, String> entry = iter.next();
            String key = entry.getKey();
            String val = entry.getValue();
            try {
                // Whole-number strings like "20" go through Integer.parseInt; text such as "12.5"
                // throws and is added through Double.parseDouble instead. An empty map gives 0,
                // which formats as "0".
                count += Integer.parseInt(val);
            } catch (Exception e) {
                count += Double.parseDouble(val);
            }
        }
        return changeDouble(count);
    }

    /**
     * 获取合计
     */
    public String getTotal() {
        // Exposes the same sum shown on the last row, so the caller can read the total outside the
        // list.
        return getAmount();
    }

    class ViewHolder {
        private TextView orderName, orderPrice, orderTotalPrice, addView;
        private View viewTotal;
        private View view1, view2, view3;
    }

    public void setILongclickCallback(ILongClickCallback listener) {
        this.myListener = listener;
    }

    public interface ILongClickCallback {
        void onGoodsChanger(int money);
    }

}
