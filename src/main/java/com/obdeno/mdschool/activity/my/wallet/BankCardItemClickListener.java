/*
 * Row click handler for the bank card list; it keeps a reference to the owning card list activity,
 * and its click method has no body.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;
import android.widget.AdapterView;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {

    final MyBankCardActivity activity;

    BankCardItemClickListener(MyBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
