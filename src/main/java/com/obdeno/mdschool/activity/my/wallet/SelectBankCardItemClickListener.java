/*
 * Choosing any row on the select bank card screen opens the withdrawals activity. The row position
 * and id are not read, so the intent carries no card data.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SelectBankCardItemClickListener implements AdapterView.OnItemClickListener {

    final SelectBankCardActivity activity;

    SelectBankCardItemClickListener(SelectBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent(this.activity, WithdrawalsActivity.class);
        this.activity.startActivity(intent);
    }
}
