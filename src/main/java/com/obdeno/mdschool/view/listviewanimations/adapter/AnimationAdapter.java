package com.obdeno.mdschool.view.listviewanimations.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Shows the wrapped adapter's rows, animating each row the first time it comes into view (rows
 * further down the list than any shown before). Changes announced on the wrapped adapter show
 * here too.
 */
public abstract class AnimationAdapter extends BaseAdapter {
    protected final BaseAdapter decoratedAdapter;
    private final long duration;
    private AbsListView listView;
    private int lastAnimated = -1;

    protected AnimationAdapter(BaseAdapter adapter, long duration) {
        decoratedAdapter = adapter;
        this.duration = duration;
        adapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                notifyDataSetChanged();
            }

            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    /** The list the rows go in; without it nothing is animated. */
    public void setListView(AbsListView listView) {
        this.listView = listView;
    }

    protected abstract Animation createAnimation(View row);

    public View getView(int position, View convertView, ViewGroup parent) {
        View row = decoratedAdapter.getView(position, convertView, parent);
        if (listView != null && position > lastAnimated) {
            lastAnimated = position;
            Animation a = createAnimation(row);
            a.setDuration(duration);
            row.startAnimation(a);
        }
        return row;
    }

    public int getCount() {
        return decoratedAdapter.getCount();
    }

    public Object getItem(int position) {
        return decoratedAdapter.getItem(position);
    }

    public long getItemId(int position) {
        return decoratedAdapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return decoratedAdapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return decoratedAdapter.getViewTypeCount();
    }

    @Override
    public boolean isEnabled(int position) {
        return decoratedAdapter.isEnabled(position);
    }
}
