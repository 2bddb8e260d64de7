/*
 * Builds the swipe-out menu for a bank card row. It empties the given menu and adds a single
 * delete button: 70 dp wide, on the delete bank color, with a white title of size 15.
 */
package com.obdeno.mdschool.activity.my.wallet;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuItem;

class BankCardSwipeMenuCreator implements SwipeMenuCreator {

    final MyBankCardActivity activity;

    BankCardSwipeMenuCreator(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void create(SwipeMenu menu) {

        // Clearing first means a second create call on the same menu still leaves exactly one
        // delete button, not two.
        menu.clearMenuItems();

        SwipeMenuItem deleteItem = new SwipeMenuItem(this.activity.getApplicationContext());
        deleteItem.setBackground(R.color.delete_bank);
        deleteItem.setWidth(this.activity.dpToPx(70));
        deleteItem.setTitle("删除");
        deleteItem.setTitleSize(15);
        deleteItem.setTitleColor(0xffffffff);

        menu.addMenuItem(deleteItem);

    }
}
