/*
 * Next button of the payment confirmation screen: when the confirmed flag is set it opens phone
 * verification and leaves this screen open; otherwise it just closes this screen.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

class PaymentNextClickListener implements View.OnClickListener {

	final SportPaymentConfirmationActivity activity;

	PaymentNextClickListener(SportPaymentConfirmationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.confirmed) {
			Intent intent = new Intent(activity,
					SportTelVerificationActivity.class);
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
