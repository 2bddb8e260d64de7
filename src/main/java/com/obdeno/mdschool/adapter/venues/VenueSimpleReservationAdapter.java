/*
 * Lists ticket time slots, with each row showing the start and end time, the ticket name, the
 * per-person price and a selected or unselected icon taken from the entity's select flag. Nothing
 * in this adapter changes that flag. getList returns the list the adapter reads, so its owner can
 * set selections and read them back.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.SellOrderEntity;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

public class VenueSimpleReservationAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<SellOrderEntity> list;
    private Context mContext;

    public VenueSimpleReservationAdapter(Activity context, List<SellOrderEntity> list) {
        inflater = LayoutInflater.from(context);
        mContext = context;
        this.list = list;
        MetricsUtil.initMetrics(mContext);
    }

    public List<SellOrderEntity> getList() {
        return list;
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
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_venues_simple_reservation, parent, false);

            holder.time = (TextView) convertView.findViewById(R.id.item_sim_reas_time);
            holder.ticketName = (TextView) convertView.findViewById(R.id.item_ticket_name);
            holder.price = (TextView) convertView.findViewById(R.id.item_sim_reas_price);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_sim_reas_select);
            holder.view = convertView.findViewById(R.id.item_sim_reas_view);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Odd positions get a light grey background and even ones white, so position 0 is white
        // and position 1 grey; both branches set a colour, so recycled rows never keep the wrong
        // stripe.
        if (position % 2 == 1) {
            holder.view.setBackgroundColor(Color.parseColor("#F2F3F5"));
        } else {
            holder.view.setBackgroundColor(Color.WHITE);
        }
        //处理界面缩放
        MetricsUtil.setViewHeight(holder.view, 180);
        // These scaling calls run on every bind and rely on the constructor having already
        // initialised MetricsUtil.
        MetricsUtil.setViewMargins(holder.price, 0, 0, 20, 30);

        holder.time.setText(list.get(position).getStartDate() + "—" + list.get(position).getEndDate());
        holder.ticketName.setText(list.get(position).getTicketName());
        // A price of "30" reads "￥30/人", the price per person.
        holder.price.setText("￥" + list.get(position).getOrderPrice() + "/人");
        // Both branches set the icon, so a recycled row always matches its current entity's flag.
        if (list.get(position).isSelect())
            holder.selectIcon.setBackgroundResource(R.drawable.site_selected);
        else
            holder.selectIcon.setBackgroundResource(R.drawable.site_unselect);
        return convertView;
    }

    class ViewHolder {
        private TextView time, ticketName, price;
        private ImageView selectIcon;
        private View view;
    }
}
