/*
 * Binds discussion entities to rows of image, name and intro, reusing inflated rows through a
 * static ViewHolder. ViewBinder loads the row image from the small photo URL, and MetricsUtil then
 * sizes it using metrics set from the context in the constructor. Each bind attaches a new
 * DiscussItemClickListener carrying the row's position, and that listener reads the adapter's
 * context and list fields directly.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.find.DiscussEntity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

/**
 * 讨论列表的adapter
 */
public class DiscussListAdapter extends BaseAdapter {

    /**
     * Package-private, as is discussions, because DiscussItemClickListener reads both.
     */
    Context context;
    private LayoutInflater inflater;
    List<DiscussEntity> discussions;

    public DiscussListAdapter(Context context, List<DiscussEntity> discussions) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.discussions = discussions;

        // Runs before any getView call relies on MetricsUtil.setViewSize.
        MetricsUtil.initMetrics(this.context);
    }

    @Override
    public int getCount() {
        // The list must not be null, since there is no empty fallback here.
        return discussions.size();
    }

    @Override
    public Object getItem(int position) {
        return discussions.get(position);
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
            convertView = inflater.inflate(R.layout.main_discuss_list_item, parent, false);
            holder.image = (ImageView) convertView.findViewById(R.id.discuss_image);
            holder.nameView = (TextView) convertView.findViewById(R.id.discuss_name);
            holder.descriptionView = (TextView) convertView.findViewById(R.id.discuss_description);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ViewBinder.bindView(holder.image, discussions.get(position).getSmallPhotoUrl());

        //对元素进行压缩
        MetricsUtil.setViewSize(holder.image, 190, 190);

        holder.nameView.setText(discussions.get(position).getTypeName());

        holder.descriptionView.setText(discussions.get(position).getTypeIntro());

        // A fresh listener is made on every bind, so a recycled row opens the item it now shows,
        // not the one it was first built for.
        convertView.setOnClickListener(new DiscussItemClickListener(this, position));

        return convertView;
    }

    static class ViewHolder {
        private ImageView image;
        private TextView nameView;
        private TextView descriptionView;
    }
}
