package com.obdeno.mdschool.activity.school;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

/**
 * Builds a swipe menu with a single delete item, which the menu click listeners receive as index
 * 0.
 */
class DeleteSwipeMenuCreator implements SwipeMenuCreator {
    final MyConversationActivity activity;
    DeleteSwipeMenuCreator(MyConversationActivity activity) {
        this.activity = activity;
    }
    @Override
    public void create(SwipeMenu menu) {
        menu.getViewType();
        // set item background
        SwipeMenuItem deleteItem = new SwipeMenuItem(
                activity.getApplicationContext());
        // Every row gets the same one-item menu; nothing here depends on the row.
        deleteItem.setBackground(R.color.red);
        // set item width
        deleteItem.setWidth(activity.dipToPx(70));
        // set item title
        deleteItem.setTitle("删除");
        // set item title fontsize
        deleteItem.setTitleSize(15);
        // set item title font color
        deleteItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(deleteItem);
    }
}
