/*
 * Sends the exit-club request once the user submits a reason. It takes the club id from the
 * ClubInfo held by the ClubExitDialogListener that opened the reason dialog, adds the logged-in
 * user's id, the chosen reason and the free-text value, and sends them under
 * Constants.EXIT_COMMUNITY.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.view.dialog.ExitReasonDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 提交退出社团的原因
 */
class ClubExitReasonListener implements ExitReasonDialog.OnReasonSubmitListener {

    /**
     * Both the activity and the club chosen for exit are reached through this reference.
     */
    final ClubExitDialogListener outer;

    ClubExitReasonListener(ClubExitDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSubmit(String reason, String inputValue) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("clubId", outer.info.clubId);
        param.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
        param.put("exitReason", reason);
        param.put("otherReasonValue", inputValue);
        outer.activity.requestManager.sendRequest(Constants.EXIT_COMMUNITY, param, false, null, true, false);
    }
}
