/*
 * Implements XListView2.Callback by returning false from every touch and item callback, reporting
 * each event as not handled without acting on it.
 */
package com.obdeno.mdschool.view;

import android.view.MotionEvent;

class XListView2NoOpListener implements XListView2.Callback {

    final XListView2 listView;

    XListView2NoOpListener(final XListView2 listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouchDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onTouchMove(MotionEvent motionEvent, int deltaY) {
        return false;
    }

    @Override
    public boolean onTouchUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onItemClick(int index) {
        return false;
    }

    @Override
    public boolean onItemLongClick(int index) {
        return false;
    }
}
