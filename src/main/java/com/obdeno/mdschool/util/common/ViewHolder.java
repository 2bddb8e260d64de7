/*
 * Creates or reuses one row view for an adapter. get returns the holder stored in the
 * convertView's tag, or else inflates the layout and tags the new root with a new holder. getView
 * caches each findViewById result by id. The chained setters cast those views, so an id that names
 * a view of another type throws ClassCastException. Pictures go through one AsyncImageLoader
 * shared by all holders.
 */
package com.obdeno.mdschool.util.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/** Row views of a BaseListAdapter: inflates the row once, keeps its looked-up views, and fills them. */
public class ViewHolder {
    /**
     * Static, so every holder shares one loader, created on the first picture request.
     */
    private static AsyncImageLoader loader;
    private final SparseArray<View> views = new SparseArray<View>();
    private final View rootView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        rootView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how get recognizes a recycled view; without it every row would be inflated
        // again.
        rootView.setTag(this);
    }

    /** The holder kept on convertView, or a new one with the layout inflated. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView whose tag is a ViewHolder is returned as it is, whatever layoutId it was
        // built from.
        if (convertView != null && convertView.getTag() instanceof ViewHolder) return (ViewHolder) convertView.getTag();
        return new ViewHolder(context, parent, layoutId);
    }

    public View getRootView() {
        return rootView;
    }

    public View getView(int viewId) {
        // SparseArray.get also returns null for an id stored as null, so an id that findViewById
        // cannot find is searched again on every call.
        View v = views.get(viewId);
        if (v == null) {
            v = rootView.findViewById(viewId);
            views.put(viewId, v);
        }
        return v;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) getView(viewId)).setText(text);
        return this;
    }

    public ViewHolder setImageResource(int viewId, int drawableId) {
        ((ImageView) getView(viewId)).setImageResource(drawableId);
        return this;
    }

    /** Loads a picture file into the ImageView off the main thread. */
    public ViewHolder loadImage(int viewId, String path) {
        load(viewId, path, null);
        return this;
    }

    public ViewHolder setImageByUrl(int viewId, String url) {
        load(viewId, null, url);
        return this;
    }

    /**
     * loadImage passes only a path and setImageByUrl only a url; the other argument is null.
     */
    private void load(int viewId, String path, String url) {
        if (loader == null) loader = new AsyncImageLoader();
        loader.displayImage((ImageView) getView(viewId), path, url, new AsyncImageLoader.DisplayCallback() {
            public void onLoaded(ImageView view, Bitmap bitmap, Object... params) {
                // A null bitmap leaves the view's current picture in place.
                if (bitmap != null) view.setImageBitmap(bitmap);
            }
        });
    }
}
