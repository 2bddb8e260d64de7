/*
 * Receives the join-club dialog's result for SystemSettingActivity and compares it against
 * "join_club_ok".
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

/**
 *@description 申请窗口返回结果
 */
class SystemSettingJoinClubListener implements JoinClubDialog.JoinClubListener
{

    final SystemSettingActivity activity;

    SystemSettingJoinClubListener(SystemSettingActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(String result)
    {
        // The result must not be null, since equals is called on it.
        if (result.equals("join_club_ok"))
        {

        }

    }
}
