/*
 * On the first global layout, copies the content view's height into XListView.contentHeight, then
 * unregisters itself so it runs once per registration.
 */
package com.obdeno.mdschool.view;

import android.view.ViewTreeObserver;

class XListViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final XListView listView;

    XListViewLayoutListener(final XListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        listView.contentHeight = listView.contentView.getHeight();
        listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
