/*
 * Closes the one-button notice that ClubSwipeItemListener shows when a club whose isToll is "1" is
 * left. Either button dismisses the dialog this listener was built with.
 */
package com.obdeno.mdschool.activity.my;

import com.obdeno.mdschool.view.dialog.ExitClubDialog;

class ClubLeaveDialogListener implements ExitClubDialog.OnExitClubListener {
    final ClubSwipeItemListener listener;
    final ExitClubDialog dialog;

    ClubLeaveDialogListener(ClubSwipeItemListener listener, ExitClubDialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onRightClick() {
        dialog.dismiss();
    }

    @Override
    public void onLeftClick() {
        dialog.dismiss();
    }
}
