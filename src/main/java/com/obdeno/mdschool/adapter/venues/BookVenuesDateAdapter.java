/*
 * Binds each Fight in the list to a date cell that shows its weekday text and date, a marker when
 * its isFight value is "1", and a larger bold style when it is selected. Tapping a cell makes that
 * entry the only selected one in the shared list. It then passes that entry's sale date to
 * BookVenuesActivity.loadSellOrders. The selection flags live on the Fight objects themselves, so
 * the activity and this adapter read the same state.
 */
package com.obdeno.mdschool.adapter.venues;

import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.venues.BookVenuesActivity;
import com.obdeno.mdschool.model.venues.Fight;

import java.util.List;

public class BookVenuesDateAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Fight> mList;
    /**
     * Kept as the concrete activity type because the click handler calls its loadSellOrders
     * method.
     */
    private BookVenuesActivity mContext;

    public BookVenuesDateAdapter(BookVenuesActivity context, List<Fight> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(this.mContext.getApplicationContext());
        this.mList = list;
    }

    public List<Fight> getmList() {
        return mList;
    }

    /**
     * Swaps the backing list without notifying the view; the caller decides when the list redraws.
     */
    public void setmList(List<Fight> mList) {
        this.mList = mList;
    }

    public int getCount() {
        return mList.size();
    }

    public Object getItem(int position) {
        return mList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Copied into a final local so the click listener created below captures the position of
        // this particular bind.
        final int tempPosition = position;

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.venues_date_list_item,
                    parent, false);

            holder.layout = (RelativeLayout) convertView
                    .findViewById(R.id.date_layout);
            holder.bottom = (LinearLayout) convertView
                    .findViewById(R.id.bottom);
            holder.top = (TextView) convertView.findViewById(R.id.top);
            holder.date = (TextView) convertView.findViewById(R.id.date);
            holder.isFight = (TextView) convertView.findViewById(R.id.isFight);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder tempHolder = holder;

        // A new listener is attached on every bind, which replaces the one a recycled view carried
        // from its earlier position, so clicks act on the position now shown.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list so exactly one entry ends up selected; for example, tapping
                // position 2 of 5 sets entry 2 true and the other four false, and only entry 2's
                // sale date goes to the activity.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == tempPosition) {
                        mList.get(i).setSelect(true);
                        mContext.loadSellOrders(mList.get(i).getSaleDate());
                    } else {
                        mList.get(i).setSelect(false);
                    }
                }
            }
        });

        holder.top.setText(mList.get(position).getWeek());
        holder.date.setText(mList.get(position).getSaleDateYr());
        // Only "1" shows the marker and only "2" hides it; any other value leaves the visibility
        // the reused view already had.
        if ("1".equals(mList.get(position).getIsFight())) {
            holder.isFight.setVisibility(View.VISIBLE);
        } else if ("2".equals(mList.get(position).getIsFight())) {
            holder.isFight.setVisibility(View.GONE);
        }

        TextPaint tp = holder.date.getPaint();
        // Selected cells get 14sp bold date text and the big backgrounds, while the others get
        // 11sp regular text and the small backgrounds, so both branches reset every style a
        // recycled view might carry.
        if (mList.get(position).isSelect()) {
            holder.date.setTextSize(14);
            tp.setFakeBoldText(true);
            tempHolder.top.setBackgroundResource(R.drawable.date_top_big_selector);
            tempHolder.bottom.setBackgroundResource(R.drawable.date_bottom_big_selector);
        } else {
            holder.date.setTextSize(11);
            tp.setFakeBoldText(false);
            tempHolder.top.setBackgroundResource(R.drawable.date_top_small_selector);
            tempHolder.bottom.setBackgroundResource(R.drawable.date_bottom_small_selector);
        }

        return convertView;
    }

    private static class ViewHolder {
        private RelativeLayout layout;
        private TextView top;
        private LinearLayout bottom;
        private TextView date;
        private TextView isFight;
    }
}
