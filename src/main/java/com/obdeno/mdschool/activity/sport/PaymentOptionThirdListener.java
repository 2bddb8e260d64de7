/*
 * Selects the payment option shown by alipayCheck: clears confirmed, so the next button closes the
 * screen, and marks alipayCheck with check_state_1 and the other three with check_state_2.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.R;

class PaymentOptionThirdListener implements View.OnClickListener {

	final SportPaymentConfirmationActivity activity;

	PaymentOptionThirdListener(SportPaymentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmed = false;
		activity.offlineCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.cardCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.alipayCheck.setBackgroundResource(R.drawable.check_state_1);
		activity.unionPayCheck.setBackgroundResource(R.drawable.check_state_2);
	}
}
