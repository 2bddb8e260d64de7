/*
 * Submit button on the withdrawals screen. Once checkAmount passes, it sends the typed amount with
 * the stored card number, holder name and phone number to the withdrawal endpoint. A failed check
 * sends nothing.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

import java.util.HashMap;
import java.util.Map;
import com.obdeno.mdschool.config.Constants;

class WithdrawalsClickListener implements View.OnClickListener {

    final WithdrawalsActivity activity;

    WithdrawalsClickListener(WithdrawalsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.checkAmount()) {
            Map<String, String> paraMap = new HashMap<String, String>();
            // The amount is sent as the raw field text, with no trimming or conversion here.
            paraMap.put("totalAmount", this.activity.amountEdit.getText().toString());
            paraMap.put("bankNo", this.activity.cardNumber);
            paraMap.put("bankRealName", this.activity.userName);
            paraMap.put("bankTelephone", this.activity.phoneNumber);

            this.activity.requestHelper.sendRequest(Constants.WITHDRAWALS_WALLET, paraMap, false,
                    null, true, false);
        }
    }
}
