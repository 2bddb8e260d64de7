package com.obdeno.mdschool.activity.payment;

import com.alipay.sdk.app.PayTask;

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
		// PayTask waits for the Alipay screen; its result string reaches PayHandler as message 1.
		String result = new PayTask(activity).pay(activity.payTn, true);
		activity.handler.obtainMessage(1, result).sendToTarget();
	}
}
