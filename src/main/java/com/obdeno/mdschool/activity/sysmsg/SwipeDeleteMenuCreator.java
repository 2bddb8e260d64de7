/*
 * Builds the swipe menu of each system message row with a single delete item that is 50 dp wide
 * and uses the delete icon.
 */
package com.obdeno.mdschool.activity.sysmsg;

import android.graphics.Color;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

class SwipeDeleteMenuCreator implements SwipeMenuCreator 
{
	final SysMessageActivity activity;

	SwipeDeleteMenuCreator(SysMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void create(SwipeMenu menu) {
		// Items are cleared first so that repeated create calls on the same menu do not stack
		// extra delete items.
		menu.clearMenuItems();
		SwipeMenuItem openItem1 = new SwipeMenuItem(activity.getApplicationContext());
		// set item background
		openItem1.setBackground(R.color.line);
		// set item width
		openItem1.setWidth(activity.dpToPx(50));
		// set a icon
		openItem1.setIcon(activity.getResources().getDrawable(R.drawable.delete));
		openItem1.setTitleSize(15);
		openItem1.setTitleColor(Color.WHITE);
		// add to menu
		menu.addMenuItem(openItem1);
	}
}
