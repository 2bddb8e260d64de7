/*
 * Handles the three-item swipe menu on sports in MySportActivity. Index 0 opens the editor with
 * the whole Sport as the "sport" extra. Index 1 opens member management with its actId. Index 2
 * asks the activity to show a cancel dialog. The order matches SportSwipeMenuCreator2's edit,
 * members and cancel items.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;

import com.obdeno.mdschool.activity.sport.EditingSportActivity;
import com.obdeno.mdschool.activity.sport.MemberManagementActivity;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.List;

class SportActionMenuListener implements SwipeMenuListView.OnMenuItemClickListener {
    final MySportActivity activity;
    final List list;

    SportActionMenuListener(MySportActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Each list entry must be a Sport or the cast fails before any index is checked.
        Sport sport = (Sport) list.get(position);
        switch (index) {
            case 0:
                Intent editing = new Intent(activity, EditingSportActivity.class);
                // Passing the Sport object itself compiles only because Sport fits a Serializable
                // or Parcelable putExtra overload.
                editing.putExtra("sport", sport);
                activity.startActivity(editing);
                break;
            case 1:
                Intent memberManagement = new Intent(activity, MemberManagementActivity.class);
                memberManagement.putExtra("actId", sport.getActId());
                activity.startActivity(memberManagement);
                break;
            case 2:
                activity.showCancelDialog(sport);
                break;
        }
        return false;
    }

}
