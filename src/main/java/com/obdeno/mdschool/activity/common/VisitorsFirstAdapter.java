/*
 * Binds activity.todayVisitors to rows of the shared item_person layout. The list is read from the
 * activity on every call, so it must not be null, and changes to it need notifyDataSetChanged to
 * appear. Rows are recycled, and each keeps its VisitorViewHolder as the view tag.
 * VisitorsSecondAdapter does the same for beforeVisitors.
 */
package com.obdeno.mdschool.activity.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

class VisitorsFirstAdapter extends BaseAdapter {
    final VisitorsActivity activity;

    VisitorsFirstAdapter(VisitorsActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.todayVisitors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.todayVisitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is just the position, so ids do not stay with a visitor when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorsActivity.VisitorViewHolder holder;
        if (convertView == null) {
            // VisitorViewHolder is an inner, non-static class of VisitorsActivity, so it must be
            // created through an activity instance.
            holder = activity.new VisitorViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_person, parent, false);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.headIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.nickname);
            // Field and view id names differ: age feeds dateView, level feeds flagView, interest
            // feeds contentView and signature feeds countView. The bindings below depend on this
            // mapping.
            holder.dateView = (TextView) convertView.findViewById(R.id.age);
            holder.flagView = (TextView) convertView.findViewById(R.id.level);
            holder.contentView = (TextView) convertView.findViewById(R.id.interest);
            holder.countView = (TextView) convertView.findViewById(R.id.signature);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            // timeView is made visible once, when the row is inflated; recycled rows keep it
            // visible because nothing hides it later.
            holder.timeView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (VisitorsActivity.VisitorViewHolder) convertView.getTag();
        }
        PersonalVisitorEntity into = activity.todayVisitors.get(position);
        holder.dateView.setText(into.getAge());
        holder.countView.setText(into.getSigNature());
        ImageLoader.getInstance().displayImage(into.getSmallpicPath(), holder.avatarView, DisplayHelper.defaultOptions);
        holder.contentView.setText(into.getHobbyProname());
        // The flag view always shows the literal "12", whoever the visitor is.
        holder.flagView.setText("12");
        holder.nameView.setText(into.getNickName());
        holder.timeView.setText(into.getVisitorDate());
        // Sex "1" gets the boy background, and any other value gets the girl background;
        // "1".equals(null) is false, so a null sex does not throw.
        if ("1".equals(into.getSex())) {
            holder.dateView.setBackgroundResource(R.drawable.coach_boy_bg);
        } else {
            holder.dateView.setBackgroundResource(R.drawable.coach_girl_bg);
        }

        return convertView;
    }
}
