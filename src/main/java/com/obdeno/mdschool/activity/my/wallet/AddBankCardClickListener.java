/*
 * Opens the add-bank-card screen on top of the owning card list activity whenever the view this
 * listener is attached to is clicked.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.view.View;

class AddBankCardClickListener implements View.OnClickListener {

    final MyBankCardActivity activity;

    AddBankCardClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddBankCardActivity.class);
        activity.startActivity(intent);
    }
}
