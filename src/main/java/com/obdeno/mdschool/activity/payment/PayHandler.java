/*
 * Hands Alipay results to PaymentActivity on the looper of the thread that builds it. Message 1
 * carries PayRunnable's raw result string, and only status 9000 counts as success. Message 2 just
 * toasts its object.
 */
package com.obdeno.mdschool.activity.payment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

class PayHandler extends Handler {

	final PaymentActivity activity;

	PayHandler(PaymentActivity paymentActivity) {
		super();
		this.activity = paymentActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {

			PayResult payResult = new PayResult((String) msg.obj);

			payResult.parseResult();
			String resultStatus = payResult.getResultStatus(); // 判断是否成功
			if (TextUtils.equals(resultStatus, "9000")) {
				activity.handlePayResult(true);
			} else {
				// Status 8000 adds a pending-confirmation toast but is still reported as failure,
				// like any other non-9000 status.
				if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

				} else {
					// 其它值就可以判断为支付失败
				}
				activity.handlePayResult(false);
			}

			break;

		}
		case 2: {
			Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
			break;
		}
		default:
			break;
		}
	}
};
