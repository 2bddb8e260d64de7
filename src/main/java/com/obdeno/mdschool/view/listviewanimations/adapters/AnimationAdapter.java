package com.obdeno.mdschool.view.listviewanimations.adapters;

import android.widget.AbsListView;
import android.widget.BaseAdapter;

/** The animating adapter under its newer name, where the list is given by setAbsListView. */
public abstract class AnimationAdapter extends com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter {
    protected AnimationAdapter(BaseAdapter adapter, long duration) {
        super(adapter, duration);
    }

    public void setAbsListView(AbsListView listView) {
        setListView(listView);
    }
}
