/*
 * Holds one row's swipe menu: a context, the items in the order added, and the view type of the
 * row it was built for, which a creator can read to pick items.
 */
package com.obdeno.mdschool.view.swipelistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The items a row shows when swiped left, in the order added (the click index). */
public class SwipeMenu {
    private final Context context;
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
    private int viewType;

    public SwipeMenu(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public void clearMenuItems() {
        items.clear();
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the live list, so changes made by the caller change the menu itself.
        return items;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
