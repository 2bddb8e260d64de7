/*
 * Fills the sports venue list, one row per Venues, with name, address, picture, distance, sport
 * type, a new-activity count and prices. Each optional field has its own rule when the value is
 * missing. The activity count hides on null, empty or "0". The distance blanks when null or empty.
 * The sport type hides when null or empty. The price area switches on whether getPerPrice is
 * empty: the current price shows or hides, and the reference price's setMidLine flag is set to
 * match. Every branch sets its view explicitly, so recycled rows take nothing from the venue they
 * showed before.
 */
package com.obdeno.mdschool.adapter.venues;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.MidLineTextView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 体育场馆列表适配器
 */
public class VenuesListAdapter extends BaseAdapter {
    private Context context;
    private List<Venues> venues;

    private LayoutInflater inflater;

    /**
     * Accepts any Context, because it only inflates layouts and passes the context to MetricsUtil.
     */
    public VenuesListAdapter(Context context, List<Venues> venues) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.venues = venues;
        MetricsUtil.initMetrics(this.context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        VenuesListHolder holder = null;
        // Looks up the eight child views once per inflated row and keeps them in a holder in the
        // tag for reuse.
        if (convertView == null) {
            holder = new VenuesListHolder();
            convertView = inflater.inflate(R.layout.item_venues_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_venues_name);
            holder.pictureView = (ImageView) convertView.findViewById(R.id.item_venues_pic);
            holder.distanceText = (TextView) convertView.findViewById(R.id.item_venues_distance);
            holder.addressText = (TextView) convertView.findViewById(R.id.item_venues_address);
            holder.newActivityText = (TextView) convertView.findViewById(R.id.item_venues_newact_num);
            holder.typeText = (TextView) convertView.findViewById(R.id.item_venues_type);
            holder.originalPriceText = (MidLineTextView) convertView.findViewById(R.id.item_venues_original_price);
            holder.currentPriceText = (TextView) convertView.findViewById(R.id.item_venues_current_price);
            convertView.setTag(holder);
        } else {
            holder = (VenuesListHolder) convertView.getTag();
        }
        holder.nameText.setText(venues.get(position).getVenName());
        holder.addressText.setText(venues.get(position).getVenuAddress());
        // A null, empty or "0" count hides the label. Otherwise the count is appended, for example
        // "3" shows the new-activity text followed by 3.
        if (venues.get(position).getVenueActNums() == null || venues.get(position).getVenueActNums().equals("") || venues.get(position).getVenueActNums().equals("0")) {
            holder.newActivityText.setVisibility(View.GONE);
        } else {
            holder.newActivityText.setVisibility(View.VISIBLE);
            holder.newActivityText.setText("新活动 " + venues.get(position).getVenueActNums());
        }
        // Loads the venue picture asynchronously into this possibly recycled ImageView with the
        // shared default options.
        ImageLoader.getInstance().displayImage(venues.get(position).getVenueBigPicPath(), holder.pictureView, DisplayHelper.defaultOptions);
        // Text is set in both branches, so a recycled row never keeps an old distance. For
        // example, "1.2" shows as "1.2 km".
        if (venues.get(position).getDistance() == null || venues.get(position).getDistance().equals("")) {
            holder.distanceText.setText("");
        } else {
            holder.distanceText.setText(venues.get(position).getDistance() + " km");
        }
        // A null or empty sport type removes the label with GONE. Otherwise the label is shown
        // with the type text.
        if (venues.get(position).getSportType() == null || venues.get(position).getSportType().equals("")) {
            holder.typeText.setVisibility(View.GONE);
        } else {
            holder.typeText.setVisibility(View.VISIBLE);
            holder.typeText.setText(venues.get(position).getSportType());
        }
        // TextUtils.isEmpty treats null and "" alike. With no current price, the current-price
        // view is removed and the reference price is shown with setMidLine(false). With a current
        // price, both are shown, the reference price has setMidLine(true), and the current price
        // is prefixed with "¥".
        if (TextUtils.isEmpty(venues.get(position).getPerPrice())) {// 不显示实时价
            holder.currentPriceText.setVisibility(View.GONE);
            holder.originalPriceText.setMidLine(false);
            // Null reference prices become "", so the label is cleared rather than keeping a
            // recycled row's text.
            holder.originalPriceText.setText(TextUtils.isEmpty(venues.get(position).getLowPriceKz()) ? "" : venues.get(position).getLowPriceKz());
        } else {// 显示实时价
            holder.currentPriceText.setVisibility(View.VISIBLE);
            holder.originalPriceText.setMidLine(true);
            holder.originalPriceText.setText(TextUtils.isEmpty(venues.get(position).getLowPriceKz()) ? "" : venues.get(position).getLowPriceKz());
            holder.currentPriceText.setText("¥" + venues.get(position).getPerPrice());
        }
        return convertView;
    }

    /**
     * A non-static inner holder, one per inflated row and kept in its tag.
     */
    class VenuesListHolder {
        private ImageView pictureView;
        private TextView nameText;
        private TextView distanceText;
        private TextView typeText;
        private TextView addressText;
        private TextView newActivityText;
        private MidLineTextView originalPriceText;
        private TextView currentPriceText;
    }
}
