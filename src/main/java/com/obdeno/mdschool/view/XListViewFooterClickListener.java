/*
 * Forwards any click on the view it is attached to to XListView.onFooterClick.
 */
package com.obdeno.mdschool.view;

import android.view.View;

class XListViewFooterClickListener implements View.OnClickListener {

    final XListView listView;

    XListViewFooterClickListener(final XListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        listView.onFooterClick();
    }
}
