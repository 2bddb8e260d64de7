/*
 * Builds the swipe menu for managed clubs: "成员" (members) at index 0 and "公告" (notices) at index
 * 1, each 70 dp wide with a white size-15 title on its own background colour.
 * ClubManageMenuListener opens member management for index 0 and notices for index 1, so this
 * order must stay in step with it.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

class ClubTabMenuCreator implements SwipeMenuCreator {

    final MyClubActivity activity;

    ClubTabMenuCreator(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Clearing first means a repeated create call on the same menu yields exactly these two
        // items.
        menu.clearMenuItems();
        SwipeMenuItem openItem = new SwipeMenuItem(activity.getApplicationContext());
        openItem.setBackground(R.color.mysport_1);
        openItem.setWidth(activity.dpToPx(70));
        openItem.setTitle("成员");
        openItem.setTitleSize(15);
        openItem.setTitleColor(Color.WHITE);
        menu.addMenuItem(openItem);
        SwipeMenuItem item2 = new SwipeMenuItem(activity.getApplicationContext());
        item2.setBackground(R.color.mysport_2);
        item2.setWidth(activity.dpToPx(70));
        item2.setTitle("公告");
        item2.setTitleSize(15);
        item2.setTitleColor(Color.WHITE);
        menu.addMenuItem(item2);
    }
}
