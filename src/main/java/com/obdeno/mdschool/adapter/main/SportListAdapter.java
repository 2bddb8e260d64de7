/*
 * Binds sport entities to rows of head image, subject, date and comment count, reusing inflated
 * rows through a static ViewHolder. ViewBinder loads the head image from the user's small path.
 * Each bind attaches a SportItemClickListener that opens the appointments screen through the
 * activity field, which is package-private for that listener. A count of "0" hides the count view.
 */
package com.obdeno.mdschool.adapter.main;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

public class SportListAdapter extends BaseAdapter {

    Activity activity;
    private LayoutInflater inflater;
    private List<SportEntityList> sports;

    /**
     * The list is kept by reference and must not be null, because getCount reads its size.
     */
    public SportListAdapter(Activity activity, List<SportEntityList> venuesList) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.sports = venuesList;
    }

    @Override
    public int getCount() {
        return sports.size();
    }

    @Override
    public Object getItem(int position) {
        return sports.get(position);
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
            convertView = inflater.inflate(R.layout.discovery_date_list, parent, false);
            holder.headImage = (ImageView) convertView.findViewById(R.id.head_image);
            holder.subject = (TextView) convertView.findViewById(R.id.subject);
            holder.commentCountView = (TextView) convertView.findViewById(R.id.yueNumber);
            holder.showDateView = (TextView) convertView.findViewById(R.id.show_date);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewBinder.bindView(holder.headImage, sports.get(position).getUsersmallPath());

        holder.subject.setText(sports.get(position).getSubject());

        holder.showDateView.setText(sports.get(position).getShowDate());

        // The check compares strings, so only exactly "0" hides the view and any other string is
        // shown as text.
        if ("0".equals(sports.get(position).getCommNum())) {
            holder.commentCountView.setVisibility(View.GONE);
        } else {
            holder.commentCountView.setText(sports.get(position).getCommNum());
            // Set visible again because a recycled row may have been hidden for an earlier item.
            holder.commentCountView.setVisibility(View.VISIBLE);
        }

        // A new listener on each bind makes the click follow the row's current position.
        convertView.setOnClickListener(new SportItemClickListener(this, position));
        return convertView;
    }

    static class ViewHolder {
        private ImageView headImage;
        private TextView subject;
        private TextView commentCountView;
        private TextView showDateView;
    }
}
