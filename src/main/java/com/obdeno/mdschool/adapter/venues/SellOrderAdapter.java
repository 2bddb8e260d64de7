/*
 * Shows sellable tickets, one row per SellOrderEntity. Each row has the start–end time, the ticket
 * name, a per-person price and a selected or unselected icon taken from the entity's isSelect
 * flag. The adapter never changes the selection itself. A change shows only after the entities
 * returned by getEntities are updated and the list is redrawn. Rows alternate background colour by
 * position and reuse a holder kept in the view tag.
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

public class SellOrderAdapter extends BaseAdapter {
    private Context context;
    private List<SellOrderEntity> entities;

    private LayoutInflater inflater;

    public SellOrderAdapter(Activity context, List<SellOrderEntity> entities) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.entities = entities;
        MetricsUtil.initMetrics(this.context);
    }

    /**
     * Returns the same list object getView reads, so edits made through it are exactly what the
     * next bind renders.
     */
    public List<SellOrderEntity> getEntities() {
        return entities;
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
        SellOrderHolder holder = null;
        if (convertView == null) {
            holder = new SellOrderHolder();
            convertView = inflater.inflate(R.layout.item_venues_simple_reservation, parent, false);
            holder.timeText = (TextView) convertView.findViewById(R.id.item_sim_reas_time);
            holder.nameText = (TextView) convertView.findViewById(R.id.item_ticket_name);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_sim_reas_price);
            holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_sim_reas_select);
            holder.rowView = convertView.findViewById(R.id.item_sim_reas_view);
            convertView.setTag(holder);
        } else {
            holder = (SellOrderHolder) convertView.getTag();
        }
        // Odd positions get light grey and even positions get white, for example position 3 is
        // grey and position 4 is white. Both branches set a colour, so a recycled row never keeps
        // the shade of its previous position.
        if (position % 2 == 1) {
            holder.rowView.setBackgroundColor(Color.parseColor("#F2F3F5"));
        } else {
            holder.rowView.setBackgroundColor(Color.WHITE);
        }
        // Row height and price margins are applied on every bind, so recycled rows get them too.
        MetricsUtil.setViewHeight(holder.rowView, 180);
        MetricsUtil.setViewMargins(holder.priceText, 0, 0, 20, 30);
        holder.timeText.setText(entities.get(position).getStartDate() + "—" + entities.get(position).getEndDate());
        holder.nameText.setText(entities.get(position).getTicketName());
        holder.priceText.setText("￥" + entities.get(position).getOrderPrice() + "/人");
        // Both branches set the icon, so a recycled row always matches the current entity's
        // selection.
        if (entities.get(position).isSelect()) {
            holder.selectIcon.setBackgroundResource(R.drawable.site_selected);
        } else {
            holder.selectIcon.setBackgroundResource(R.drawable.site_unselect);
        }
        return convertView;
    }

    class SellOrderHolder {
        private TextView timeText;
        private TextView nameText;
        private TextView priceText;
        private ImageView selectIcon;
        private View rowView;
    }
}
