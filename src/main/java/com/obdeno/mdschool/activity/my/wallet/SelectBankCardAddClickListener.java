/*
 * Add button on the select bank card screen. It opens the add bank card activity and does not
 * finish the selection screen, so that screen stays underneath.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.view.View;

class SelectBankCardAddClickListener implements View.OnClickListener {

    final SelectBankCardActivity activity;

    SelectBankCardAddClickListener(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AddBankCardActivity.class);
        this.activity.startActivity(intent);
    }
}
