/*
 * Shows images in a grid, one ImageView per ImageItem, loading each thumbnail through the
 * adapter's own AsyncImageLoader. Before each load the view is tagged with the item's image path.
 * ImageTagCallback sets a bitmap only when that tag still matches, so a recycled cell keeps the
 * image of the item it now shows.
 */
package com.obdeno.mdschool.adapter.main;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.comm.ImageItem;
import com.obdeno.mdschool.util.common.AsyncImageLoader;
import com.obdeno.mdschool.util.common.AsyncImageLoader.DisplayCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片九宫格格式的adapter
 */
public class ImageGridAdapter extends BaseAdapter {

    final String tag = getClass().getSimpleName();

    Activity activity;
    List<ImageItem> images;
    AsyncImageLoader imageLoader;
    Map<String, String> imagePathMap = new HashMap<String, String>();

    private int selectedPosition = 0;

    public ImageGridAdapter(Activity activity, List<ImageItem> images) {
        this.activity = activity;
        this.images = images;
        imageLoader = new AsyncImageLoader();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return images != null ? images.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, boxed as an Integer, not the ImageItem.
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
            convertView = View.inflate(activity, R.layout.item_image_grid, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ImageItem imageItem = images.get(position);
        // Tagging before displayImage is what lets the callback reject a bitmap that arrives after
        // the cell was rebound.
        viewHolder.imageView.setTag(imageItem.imagePath);
        // The thumbnail path is given first and the full image path second.
        imageLoader.displayImage(viewHolder.imageView, imageItem.thumbnailPath, imageItem.imagePath, imageCallback);

        return convertView;
    }

    class ViewHolder {
        private ImageView imageView;
    }

    DisplayCallback imageCallback = new ImageTagCallback(this);
}
