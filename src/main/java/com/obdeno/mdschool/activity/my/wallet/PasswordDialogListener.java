/*
 * Receives the result of the set-payment-password prompt shown from the recharge detail screen.
 * Only the result join_club_ok opens the binding page through that activity; any other result is
 * ignored.
 */
package com.obdeno.mdschool.activity.my.wallet;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class PasswordDialogListener implements JoinClubDialog.JoinClubListener {

    final RechargeDetailClickListener clickListener;

    PasswordDialogListener(RechargeDetailClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(String text) {
        if (text.equals("join_club_ok")) {
            this.clickListener.activity.goToBindPage();
        }
    }
}
