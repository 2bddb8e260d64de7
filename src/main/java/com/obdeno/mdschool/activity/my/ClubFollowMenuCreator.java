/*
 * Builds the swipe menu for a followed club: index 0 is "取消\n关注" (unfollow) and index 1 is "加入"
 * (join), each 70 dp wide with a white size-15 title. ClubSwipeMenuListener removes the follow on
 * index 0 and starts a join on index 1, which matches the order of these addMenuItem calls.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

class ClubFollowMenuCreator implements SwipeMenuCreator {
    final MyClubActivity activity;

    ClubFollowMenuCreator(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {
        // Clearing first means a repeated create call on the same menu does not double the items.
        menu.clearMenuItems();

        SwipeMenuItem attention = new SwipeMenuItem(activity.getApplicationContext());
        attention.setBackground(R.color.mysport_1);
        attention.setWidth(activity.dpToPx(70));
        // The embedded newline puts this title on two lines within the 70 dp item.
        attention.setTitle("取消\n关注");
        attention.setTitleSize(15);
        attention.setTitleColor(Color.WHITE);
        menu.addMenuItem(attention);

        SwipeMenuItem other = new SwipeMenuItem(activity.getApplicationContext());
        other.setBackground(R.color.mysport_2);
        other.setWidth(activity.dpToPx(70));
        other.setTitle("加入");
        other.setTitleSize(15);
        other.setTitleColor(Color.WHITE);
        menu.addMenuItem(other);
    }
}
