/*
 * Handles swipe-menu clicks on clubs the user manages. It reads the ClubInfo at the row's position
 * and, by menu index, opens member management or the club notice screen. These indices match
 * ClubTabMenuCreator's "成员" (members) and "公告" (notices) items.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;

import com.obdeno.mdschool.activity.club.ClubNoticeActivity;
import com.obdeno.mdschool.activity.my.community.MyClubMemberManagementActivity;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.List;

/**
 * 管理的社团滑动菜单点击：成员或公告
 */
class ClubManageMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyClubActivity activity;
    final List list;

    ClubManageMenuListener(MyClubActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        ClubInfo v = (ClubInfo) list.get(position);
        // Any index other than 0 or 1 falls through with no action.
        switch (index) {
            case 0:
                Intent intent = new Intent(activity, MyClubMemberManagementActivity.class);
                intent.putExtra("communityId", v.clubId);
                // Member management receives the club's found date as well as its id.
                intent.putExtra("communityCreateTime", v.foundDate);
                activity.startActivity(intent);
                break;
            case 1:
                Intent notice = new Intent(activity, ClubNoticeActivity.class);
                notice.putExtra("clubId", v.clubId);
                // isManager is passed as the string "0", not as a boolean.
                notice.putExtra("isManager", "0");
                activity.startActivity(notice);
                break;
        }
        return false;
    }
}
