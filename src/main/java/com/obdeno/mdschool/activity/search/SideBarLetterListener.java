/*
 * Letter-touch listener for SelectCityActivity's SideBar; it holds the activity but takes no
 * action when the touched letter changes.
 */
package com.obdeno.mdschool.activity.search;

import com.obdeno.mdschool.view.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    final SelectCityActivity activity;

    SideBarLetterListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouchingLetterChanged(String letter) {
    }
}
