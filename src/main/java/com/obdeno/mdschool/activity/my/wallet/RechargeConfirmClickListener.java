/*
 * Confirm button on the recharge screen. It requires a loaded pay type list, a chosen row and an
 * amount that passes validateAmount. It then sends the wallet pay request with source "11", the
 * amount and the chosen pay type id.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.wallet.Recharge;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

class RechargeConfirmClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    RechargeConfirmClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null or empty pay type list makes the click return silently, before any toast.
        if (this.activity.payTypes2 == null || this.activity.payTypes2.size() <= 0) {
            return;
        }
        // An index of -1 means no row has been chosen yet; the pay type row click listener sets
        // it.
        if (this.activity.selectedIndex == -1) {
            ToastHelper.getInstance(this.activity).show("请选择充值方式~");
            return;
        }
        if (this.activity.validateAmount()) {
            Map<String, String> paraMap = new HashMap<String, String>();
            paraMap.put("paySource", "11");
            paraMap.put("totalAmount", this.activity.amount);
            // selectedIndex is used as a position in payTypes2, so it must refer to a row of that
            // list.
            paraMap.put("paytypeId", this.activity.payTypes2.get(this.activity.selectedIndex).getPaytypeId());

            // Recharge.class is passed as the type for the reply of this request.
            this.activity.requestHelper.sendRequest(Constants.WALLET_PAY_METHOD, paraMap, false,
                    Recharge.class, true, false);
        }
    }
}
