/*
 * Callback for a JoinClubDialog opened from CameraActivity: a "join_club_ok" result calls
 * shareToMood on that activity, and any other result is ignored.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class CameraJoinClubListener implements JoinClubDialog.JoinClubListener{
    final CameraActivity activity;
    
    CameraJoinClubListener(CameraActivity aty) {
        activity = aty;
    }

    @Override
    public void onResult(String index) {
        if (index.equals("join_club_ok")) {
            activity.shareToMood();
        }
    }
}
