/*
 * Feeds a grid of venue slots to an Android adapter view, one cell per SellOrderEntityForCZ in the
 * held list, showing the slot name and a background icon picked from the slot's sale status. The
 * list is held by reference. setEntities swaps it, and getEntities hands out the same list for
 * callers to change. Nothing here calls notifyDataSetChanged, so the grid shows new data only
 * after that is called. The selectable flag is only stored and reported through isSelectable;
 * getView does not read it.
 */
package com.obdeno.mdschool.adapter.venues;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.venues.SellOrderEntityForCZ;
import com.obdeno.mdschool.util.MetricsUtil;

import java.util.List;

public class ReservationGridAdapter extends BaseAdapter {
    private Context context;
    private List<SellOrderEntityForCZ> entities;

    private LayoutInflater inflater;
    /**
     * Defaults to true, but the constructor always overwrites it with its argument.
     */
    private boolean selectable = true;

    public ReservationGridAdapter(Activity context, List<SellOrderEntityForCZ> entities, boolean selectable) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.entities = entities;
        this.selectable = selectable;
        MetricsUtil.initMetrics(this.context);
    }

    public List<SellOrderEntityForCZ> getEntities() {
        return entities;
    }

    public void setEntities(List<SellOrderEntityForCZ> entities) {
        this.entities = entities;
    }

    public boolean isSelectable() {
        return selectable;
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
        ReservationGridHolder holder = null;
        // A new cell is inflated and its two child views are looked up once, then kept in a holder
        // in the view tag. A recycled cell gets its holder back from the tag instead.
        if (convertView == null) {
            holder = new ReservationGridHolder();
            convertView = inflater.inflate(R.layout.item_venues_reservation_grid, parent, false);
            holder.iconView = (ImageView) convertView.findViewById(R.id.select_icon);
            holder.nameText = (TextView) convertView.findViewById(R.id.venues_name);
            convertView.setTag(holder);
        } else {
            holder = (ReservationGridHolder) convertView.getTag();
        }
        // 0:可选   1:已售  2：已选
        if ("0".equals(entities.get(position).getIsSale())) {
            holder.iconView.setBackgroundResource(R.drawable.venues_grid_optional);
        } else if ("1".equals(entities.get(position).getIsSale())) {
            holder.iconView.setBackgroundResource(R.drawable.venues_grid_sold);
        } else if ("2".equals(entities.get(position).getIsSale())) {
            holder.iconView.setBackgroundResource(R.drawable.venues_grid_selected);
        }
        holder.nameText.setText(entities.get(position).getVenName());
        return convertView;
    }

    /**
     * Static so it holds no reference to the adapter; one instance lives in each inflated cell's
     * tag.
     */
    static class ReservationGridHolder {
        private ImageView iconView;
        private TextView nameText;
    }
}
