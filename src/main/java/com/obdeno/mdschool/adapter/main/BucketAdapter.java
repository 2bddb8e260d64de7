/*
 * Fills a list or grid with one row per image bucket, showing its name, its count in parentheses
 * and a cover taken from the bucket's first image. Rows are recycled through a ViewHolder kept in
 * the view's tag, and each cover is loaded through the adapter's own AsyncImageLoader. Before a
 * load starts, the ImageView is tagged with the path it should show. The shared callback compares
 * against that tag before setting a bitmap, so a late load for a recycled row is dropped.
 */
package com.obdeno.mdschool.adapter.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.comm.ImageBucket;
import com.obdeno.mdschool.util.common.AsyncImageLoader;
import com.obdeno.mdschool.util.common.AsyncImageLoader.DisplayCallback;

import java.util.List;

public class BucketAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    Activity activity;
    List<ImageBucket> buckets;
    AsyncImageLoader imageLoader;

    public BucketAdapter(Activity activity, List<ImageBucket> buckets) {
        this.activity = activity;
        this.buckets = buckets;
        imageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be built before any buckets exist.
        return buckets != null ? buckets.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, not the bucket.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(activity, R.layout.image_buck, null);
            viewHolder.coverView = (ImageView) convertView.findViewById(R.id.image);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.countView = (TextView) convertView.findViewById(R.id.count);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageBucket imageBucket = buckets.get(position);
        // For a bucket with count 12 the label reads "(12)".
        viewHolder.countView.setText("(" + imageBucket.count + ")");
        viewHolder.nameView.setText(imageBucket.bucketName);
        if (imageBucket.imageList != null && imageBucket.imageList.size() > 0) {
            String url = imageBucket.imageList.get(0).thumbnailPath;
            String defaultPath = imageBucket.imageList.get(0).imagePath;
            // The tag is set before the load starts, so the callback can tell whether this view
            // still belongs to this bucket when the bitmap arrives.
            viewHolder.coverView.setTag(defaultPath);
            imageLoader.displayImage(viewHolder.coverView, url, defaultPath, imageCallback);
        } else {
            // Clears a cover that an earlier bucket left on a recycled view, since no load is
            // started for this one.
            viewHolder.coverView.setImageBitmap(null);
        }

        return convertView;

    }

    class ViewHolder {
        private ImageView coverView;
        private TextView nameView;
        private TextView countView;
    }

    DisplayCallback imageCallback = new BucketImageCallback(this);
}
