/*
 * On click, reads inviteCodeEdit and, if it is not empty, sends the text as the inviteCode
 * parameter of a SELETE_SCHOOL request whose reply is decoded as SeleteSchoolEntity.
 */
package com.obdeno.mdschool.activity.login;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.school.SeleteSchoolEntity;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class InviteCodeClickListener implements View.OnClickListener {

    final SelectSchoolActivity activity;

    InviteCodeClickListener(SelectSchoolActivity selectSchoolActivity) {
        this.activity= selectSchoolActivity;
    }

    public void onClick(View view) {
        String trim = activity.inviteCodeEdit.getText().toString();
        // Only an empty string is refused with a toast; the text is not trimmed, so spaces alone
        // are still sent.
        if (trim == null || "".equals(trim)) {
            ToastHelper.getInstance(activity).show("请输入邀请码~");
            return;
        }
        Map<String, String> hashMap = new HashMap<>();
        hashMap.put("inviteCode", trim);
        activity.requester.sendRequest(Constants.SELETE_SCHOOL, hashMap, false, SeleteSchoolEntity.class, true, false);
    }
}
