/*
 * Builds the two-item swipe menu for a joined club: index 0 is "退出" (exit) and index 1 is "群聊"
 * (group chat), each 70 dp wide with a white size-15 title. ClubSwipeItemListener treats index 0
 * as exit and index 1 as group chat, which matches the order of these addMenuItem calls.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

class ClubExitMenuCreator implements SwipeMenuCreator {
    final MyClubActivity activity;

    ClubExitMenuCreator(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Clearing first means a repeated create call on the same menu still yields exactly these
        // two items.
        menu.clearMenuItems();

        SwipeMenuItem exit = new SwipeMenuItem(activity.getApplicationContext());
        exit.setBackground(R.color.mysport_1);
        exit.setWidth(activity.dpToPx(70));
        exit.setTitle("退出");
        exit.setTitleSize(15);
        exit.setTitleColor(Color.WHITE);
        menu.addMenuItem(exit);

        SwipeMenuItem other = new SwipeMenuItem(activity.getApplicationContext());
        other.setBackground(R.color.mysport_2);
        other.setWidth(activity.dpToPx(70));
        other.setTitle("群聊");
        other.setTitleSize(15);
        other.setTitleColor(Color.WHITE);
        menu.addMenuItem(other);
    }
}
