/*
 * Handles the swipe menu on followed clubs. Index 0 sends Constants.DELETE_ATTENTION with attType
 * "3" and the club id as fkId. Index 1 records the club as activity.selectedClub and calls
 * activity.joinClub. ClubJoinConfirmListener later reads selectedClub to send the join request.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.view.swipelistview.SwipeMenu;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 关注的社团滑动菜单点击：取消关注或申请加入
 */
class ClubSwipeMenuListener implements SwipeMenuListView.OnMenuItemClickListener {

    final MyClubActivity activity;
    final List list;

    ClubSwipeMenuListener(MyClubActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
        final ClubInfo info = (ClubInfo) list.get(position);
        switch (index) {
            case 0:
                Map<String, String> params = new HashMap<String, String>();
                params.put("attType", "3");
                params.put("fkId", info.clubId);
                // byattUserid is sent as an empty string rather than left out of the map.
                params.put("byattUserid", "");
                activity.requestManager.sendRequest(Constants.DELETE_ATTENTION, params, false, null, true, false);
                break;
            case 1:
                // selectedClub must be set before joinClub, so that the join request built in
                // ClubJoinConfirmListener names this club and not one picked earlier.
                activity.selectedClub = info;
                activity.joinClub(info.clubId);
                break;
        }
        return false;
    }
}
