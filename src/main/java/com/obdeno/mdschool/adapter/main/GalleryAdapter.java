/*
 * Feeds a Gallery an endless strip of circular images cut from a fixed bitmap array, drawing the
 * selected position larger. It reports Integer.MAX_VALUE items and maps each position back onto
 * the array by modulo, so the strip repeats. A new ImageView is built on every call and
 * convertView is not reused.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.obdeno.mdschool.util.common.CircleImageUtil;

@SuppressWarnings("deprecation")
public class GalleryAdapter extends BaseAdapter {
    private Context context;
    private Bitmap[] bitmaps;
    private int selectedPosition;

    public GalleryAdapter(Context context, Bitmap[] bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
    }

    @Override
    public int getCount() {
        // Reports as many positions as an int allows, so scrolling seems endless.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Redraws only when the selection actually changes.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(context);
        // With three bitmaps, position 7 shows index 7 % 3 = 1.
        imageView.setImageBitmap(CircleImageUtil.toCircleBitmap(bitmaps[position % bitmaps.length]));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        if (position == selectedPosition) {
            // The selected item gets 180 by 180 and the others 120 by 120, in pixels as
            // Gallery.LayoutParams takes them.
            imageView.setLayoutParams(new Gallery.LayoutParams(180, 180));
        } else {
            imageView.setLayoutParams(new Gallery.LayoutParams(120, 120));
        }
        return imageView;
    }
}
