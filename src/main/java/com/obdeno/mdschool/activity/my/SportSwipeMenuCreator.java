/*
 * Builds the swipe menu for MySportActivity's rows as a single item, 70 dp wide, with the exit
 * title in white on the mysport_3 background.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

/**
 * 加入侧滑按钮
 */
class SportSwipeMenuCreator implements SwipeMenuCreator {
	final MySportActivity activity;

	SportSwipeMenuCreator(MySportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// Clearing first keeps the menu at one item when create runs again on the same menu.
		menu.clearMenuItems();
		// create "delete" item
		SwipeMenuItem deleteItem = new SwipeMenuItem(
				activity.getApplicationContext());
		// set item background
		deleteItem.setBackground(R.color.mysport_3);
		// set item width
		deleteItem.setWidth(activity.dpToPx(70));
		deleteItem.setTitle("退出");
		deleteItem.setTitleSize(15);
		deleteItem.setTitleColor(Color.WHITE);

		menu.addMenuItem(deleteItem);
	}
}
