/*
 * Row click handler for the recharge pay type list, bound to one row position. It picks the pay
 * method from that row's name and stores the row as the activity's selection. It then redraws the
 * list so the new selection shows.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.view.View;

import com.obdeno.mdschool.activity.payment.PaymentActivity;

class PayTypeClickListener implements View.OnClickListener {

    final RechargeActivity.PayTypeAdapter adapter;
    final int position;

    PayTypeClickListener(RechargeActivity.PayTypeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Only the exact name 支付宝 maps to ALI_PAY; every other name maps to BANK_UNION.
        if (this.adapter.payTypes.get(this.position).getPayName().equals("支付宝")) {
            this.adapter.activity.payMethod = PaymentActivity.PayMethod.ALI_PAY;
        } else {
            this.adapter.activity.payMethod = PaymentActivity.PayMethod.BANK_UNION;
        }
        this.adapter.activity.selectedIndex = this.position;
        this.adapter.notifyDataSetChanged();
    }
}
