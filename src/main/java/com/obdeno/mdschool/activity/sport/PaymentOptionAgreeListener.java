/*
 * Selects the payment option shown by offlineCheck: sets confirmed, marks offlineCheck with
 * check_state_1 and the other three with check_state_2. Of the four option listeners, only this
 * one sets confirmed, which lets the next button continue.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.R;

class PaymentOptionAgreeListener implements View.OnClickListener {

	final SportPaymentConfirmationActivity activity;

	PaymentOptionAgreeListener(SportPaymentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmed = true;
		activity.offlineCheck.setBackgroundResource(R.drawable.check_state_1);
		activity.cardCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.alipayCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.unionPayCheck.setBackgroundResource(R.drawable.check_state_2);
	}
}
