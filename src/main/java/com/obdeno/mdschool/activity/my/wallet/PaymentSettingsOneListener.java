/*
 * Handles the prompt dialog result on the payment settings screen. The result join_club_ok opens
 * the bind page with argument "1", and other results do nothing.
 */
package com.obdeno.mdschool.activity.my.wallet;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class PaymentSettingsOneListener implements JoinClubDialog.JoinClubListener {

    final PaymentSettingsActivity activity;

    PaymentSettingsOneListener(PaymentSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String text) {
        if (text.equals("join_club_ok")) {
            activity.openBindPage("1");
        }
    }
}
