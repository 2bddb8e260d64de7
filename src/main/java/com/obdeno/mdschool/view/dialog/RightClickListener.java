/*
 * Forwards each right-button click to onRightClick. The dialog stays open unless the listener
 * dismisses it.
 */
package com.obdeno.mdschool.view.dialog;

import android.view.View;

class RightClickListener implements android.view.View.OnClickListener {
    final ExitClubDialog.OnExitClubListener listener;
    final ExitClubDialog dialog;

    RightClickListener(ExitClubDialog exitClubDialog, ExitClubDialog.OnExitClubListener onExitClubListener) {
        dialog = exitClubDialog;
        listener = onExitClubListener;
    }

    @Override
    public void onClick(View v) {
        listener.onRightClick();
    }
}
