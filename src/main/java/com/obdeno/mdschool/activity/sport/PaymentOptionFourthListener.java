/*
 * Selects the payment option shown by unionPayCheck: clears confirmed, so the next button closes
 * the screen, and marks unionPayCheck with check_state_1 and the other three with check_state_2.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

import com.obdeno.mdschool.R;

class PaymentOptionFourthListener implements View.OnClickListener {

	final SportPaymentConfirmationActivity activity;

	PaymentOptionFourthListener(SportPaymentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmed = false;
		activity.offlineCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.cardCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.alipayCheck.setBackgroundResource(R.drawable.check_state_2);
		activity.unionPayCheck.setBackgroundResource(R.drawable.check_state_1);
	}
}
