/*
 * Receives the join-club dialog's result. When the result is "join_club_ok", it sends a
 * Constants.JION_COMMUNITY request with activity.selectedClub's id and the logged-in user as
 * applicant. ClubSwipeMenuListener sets selectedClub before calling joinClub.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 申请加入返回结果
 */
class ClubJoinConfirmListener implements JoinClubDialog.JoinClubListener {

    final MyClubActivity activity;

    ClubJoinConfirmListener(MyClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Any other result does nothing. The result must not be null, because equals is called on
        // it.
        if (result.equals("join_club_ok")) {
            Map<String, String> param = new HashMap<String, String>();
            param.put("clubId", activity.selectedClub.clubId);
            param.put("applyUserId", AppContext.UserSession.getLoginEntity().getUserId());
            activity.requestManager.sendRequest(Constants.JION_COMMUNITY, param, false, null, false, false);
        }
    }
}
