/*
 * Handles the swipe menu on sports the user has joined. Only index 0 is handled: it passes the
 * Sport at that row to activity.showExitDialog, and every other index is ignored.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.List;

class SportSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MySportActivity activity;
    final List list;

    SportSwipeMenuListener(MySportActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        switch (index) {
            case 0:
                // The entry at this position must be a Sport or the cast fails.
                activity.showExitDialog((Sport) list.get(position));
                break;
        }
        return false;
    }
}
