/*
 * Handles taps on the buttons revealed by swiping a bank card row. Index 0, the first button and
 * the only one the menu creator in this package adds, shows a toast with the delete label. Every
 * other index does nothing.
 */
package com.obdeno.mdschool.activity.my.wallet;

import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

class BankCardMenuItemClickListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyBankCardActivity activity;

    BankCardMenuItemClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                ToastHelper.getInstance(this.activity).show("删除");
                break;
        }
        return false;
    }
}
