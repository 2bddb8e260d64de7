package com.obdeno.mdschool.activity.payment;

/**
 * 支付宝
 */
class PayRunnable implements Runnable {
    final PaymentActivity activity;

	PayRunnable(PaymentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	}
}
