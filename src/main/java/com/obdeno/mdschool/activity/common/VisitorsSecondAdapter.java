/*
 * Binds activity.beforeVisitors to item_person rows in the same way VisitorsFirstAdapter binds
 * today's visitors. The list is read live from the activity, so it must be non-null and needs
 * notifyDataSetChanged after it changes. Each recycled row reuses the VisitorViewHolder kept in
 * its tag.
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

class VisitorsSecondAdapter extends BaseAdapter {
    final VisitorsActivity activity;

    VisitorsSecondAdapter(VisitorsActivity activity){
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.beforeVisitors.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.beforeVisitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id does not follow a visitor when entries are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VisitorsActivity.VisitorViewHolder holder;
        if (convertView == null) {
            // The holder is an inner class of VisitorsActivity, so it is created through the
            // activity instance.
            holder = activity.new VisitorViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.item_person, parent, false);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.headIcon);
            holder.nameView = (TextView) convertView.findViewById(R.id.nickname);
            // The ids do not match the field names: age holds the date field, level the flag,
            // interest the content and signature the count. Changing the layout means keeping this
            // mapping.
            holder.dateView = (TextView) convertView.findViewById(R.id.age);
            holder.flagView = (TextView) convertView.findViewById(R.id.level);
            holder.contentView = (TextView) convertView.findViewById(R.id.interest);
            holder.countView = (TextView) convertView.findViewById(R.id.signature);
            holder.timeView = (TextView) convertView.findViewById(R.id.time);
            // Made visible only when the row is first inflated; a recycled row stays visible
            // because nothing hides timeView.
            holder.timeView.setVisibility(View.VISIBLE);
            convertView.setTag(holder);
        } else {
            holder = (VisitorsActivity.VisitorViewHolder) convertView.getTag();
        }
        PersonalVisitorEntity into = activity.beforeVisitors.get(position);
        holder.dateView.setText(into.getAge());
        holder.countView.setText(into.getSigNature());
        ImageLoader.getInstance().displayImage(into.getSmallpicPath(), holder.avatarView, DisplayHelper.defaultOptions);
        holder.contentView.setText(into.getHobbyProname());
        // Every row shows the fixed text "12" in the flag view.
        holder.flagView.setText("12");
        holder.nameView.setText(into.getNickName());
        holder.timeView.setText(into.getVisitorDate());
        // Only sex "1" gets the boy background; anything else, null included, gets the girl one,
        // and the literal-first equals does not throw on null.
        if ("1".equals(into.getSex())) {
            holder.dateView.setBackgroundResource(R.drawable.coach_boy_bg);
        } else {
            holder.dateView.setBackgroundResource(R.drawable.coach_girl_bg);
        }

        return convertView;
    }
}
