package com.obdeno.mdschool.activity.my;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

/**
 * @description 编辑、成员、取消三项滑动菜单
 */
class SportSwipeMenuCreator2 implements SwipeMenuCreator {

    final MySportActivity activity;

    SportSwipeMenuCreator2(MySportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Cleared first so repeated calls on the same menu do not append duplicates.
        menu.clearMenuItems();

        // Item order sets the index SportActionMenuListener switches on: 编辑 is 0, 成员 is 1, 取消 is
        // 2.
        SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        openItem.setBackground(R.color.mysport_1);
        // set item width
        openItem.setWidth(activity.dpToPx(70));
        // set item title
        openItem.setTitle("编辑");
        // set item title fontsize
        openItem.setTitleSize(15);
        // set item title font color
        openItem.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(openItem);

        // create "members" item
        SwipeMenuItem item2 = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        item2.setBackground(R.color.mysport_2);
        // set item width
        item2.setWidth(activity.dpToPx(70));
        // set item title
        item2.setTitle("成员");
        // set item title fontsize
        item2.setTitleSize(15);
        // set item title font color
        item2.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(item2);

        // create "cancel" item
        SwipeMenuItem item3 = new SwipeMenuItem(activity.getApplicationContext());
        // set item background
        item3.setBackground(R.color.mysport_3);
        // set item width
        item3.setWidth(activity.dpToPx(70));
        // set item title
        item3.setTitle("取消");
        // set item title fontsize
        item3.setTitleSize(15);
        // set item title font color
        item3.setTitleColor(Color.WHITE);
        // add to menu
        menu.addMenuItem(item3);
    }
}
