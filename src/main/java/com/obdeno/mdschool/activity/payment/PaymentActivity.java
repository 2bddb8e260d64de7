/*
 * Base screen that turns a booking into a payment. A subclass fills bookNumber, payTypes and
 * payMethod; choosePayType then finds the PayType whose name matches the method and requests an
 * order. onPostHandle takes the order's payTn to launch the UnionPay SDK, or Alipay on a worker
 * thread. UnionPay answers through onActivityResult with a string and Alipay through PayHandler
 * with a Boolean; both meet in handlePayResult, which schedules the success redirect or shows a
 * self-dismissing tip. onDestroy clears both handlers so queued results and delayed tasks are
 * dropped.
 */
package com.obdeno.mdschool.activity.payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.club.ClubPaySuccessActivity;
import com.obdeno.mdschool.activity.my.wallet.RechargeDetailActivity;
import com.obdeno.mdschool.activity.sport.SportPaySuccessActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.payment.PaymentOrder;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.dialog.SportSmailDialog;
import com.pgyersdk.crash.PgyCrashManager;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PaymentActivity extends BaseActivity {
	
	protected final String unionPayCode = "00";
	protected Intent intent;
	protected String paytypeId; // 支付方式id
	protected String bookNumber;
	/**
	 * Order serial number from the SF_PAYMENT_ORDER reply; PayRunnable reads it on its worker
	 * thread, so it must be set before startAliPay runs.
	 */
	protected String payTn;
	public PayMethod payMethod = PayMethod.NONE;
	protected SportSmailDialog tipDialog;
	Handler handler;
	
	// 支付成功后跳转页面
	public interface PaySuccessPages {
		/**
		 * Success pages that VenuesPaymentActivity picks from by the intent's payType extra.
		 */
		public static Class venuesPaySuccessClass = VenuesPaySuccessActivity.class;
		public static Class sportPaySuccessClass = SportPaySuccessActivity.class;
		public static Class clubPaySuccessClass = ClubPaySuccessActivity.class;
		public static Class rechargeDetailClass = RechargeDetailActivity.class;
	}
	
	public enum PayMethod { // 支付方式
		NONE, BANK_UNION, ALI_PAY, OBDENO,
		WX_PAY;
	}
	
	protected List<PayType> payTypes; // 页面可用支付方式

	public PaymentActivity() {
		handler =  new PayHandler(this);
	}
	
	/**
	 * Matching is by exact display name: if no PayType in payTypes has the name for payMethod,
	 * nothing is requested and nothing is shown. Only the first match is used.
	 */
	protected void choosePayType() {
		String payName = null;
		PayType pt;
		if (payMethod == PayMethod.BANK_UNION) {
			payName = "银联支付";
		} else if (payMethod == PayMethod.ALI_PAY) {
			payName = "支付宝";
		} else if (payMethod == PayMethod.OBDENO) {
			payName = "慧动卡支付";
		} else if (payMethod == PayMethod.WX_PAY) {
			payName = "微信支付";
		} else {
			return;
		}
		if (payTypes == null || payTypes.size() <= 0) {
			return;
		}
		for (Iterator<PayType> iterator = payTypes.iterator(); iterator.hasNext();) {
			pt = iterator.next();
			if (payName.equals(pt.getPayName())) {
				paytypeId = pt.getPaytypeId();
				requestPaymentOrder();
				break;
			}
		}
	}

	protected void requestPaymentOrder() {
		HttpRequester request = new HttpRequester(this, bHandler);
		Map<String, String> parms = new HashMap<String, String>();
		parms.put("bookNumber", bookNumber);
		parms.put("paytypeId", paytypeId);
		request.sendRequest(Constants.SF_PAYMENT_ORDER, parms, false,
				PaymentOrder.class, true, false);
	}

	protected void startUnionPay(Activity activity, String tn, String code) {
		UPPayAssistEx.startPayByJAR(activity, PayActivity.class, null, null,
				tn, code);
	}

	/**
	 * PayRunnable reads this activity's payTn rather than the tn argument, and runs on its own
	 * thread because PayTask waits for the Alipay screen.
	 */
	protected void startAliPay(Activity activity, String tn) {
		Runnable payRunnable = new PayRunnable(this);
		Thread payThread = new Thread(payRunnable);
		payThread.start();

	}
	
	@Override
	protected void onPostHandle(int what, Object result, boolean succ,
			int rspCode, Object response, Object arg) {
		super.onPostHandle(what, result, succ, rspCode, response, arg);
		
		if (!succ || result == null) {
			showTip("请求失败！", 1, true);
			return;
		}
		
		switch (what) {
		case Constants.SF_PAYMENT_ORDER:
			PaymentOrder po = (PaymentOrder) result;
			payTn = po.getPayTn();
			// Only UnionPay and Alipay are launched here; other methods do nothing with a valid
			// payTn.
			if (payTn != null && !"".equals(payTn)) {
				switch (payMethod) {
				case BANK_UNION:
					startUnionPay(this, payTn, unionPayCode);// 启动银联支付
					break;
				case ALI_PAY:
					startAliPay(this, payTn);
					Log.i("dj", "tn--->" + payTn);
					break;
				default:
					break;
				}
			} else {
				showTip("获取流水号失败！", 1, true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			bHandler.removeCallbacksAndMessages(null);
			handler.removeCallbacksAndMessages(null);
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 银联支付结果
		if (data == null)
			return;
		// Request and result codes are ignored; a null data intent, as when no result came back,
		// leaves the screen unchanged.
		handlePayResult(data.getExtras().getString("pay_result"));
	}

	/**
	 * payResult must match payMethod: a String of success, fail or cancel (any case) for
	 * BANK_UNION, or a Boolean for ALI_PAY; other methods count as failure.
	 */
	protected void handlePayResult(Object payResult) {
		String result = "";
		Boolean payResultSuccess = false;
		intent = getIntent();
		// RESULT_OK is set for the caller whether or not the payment succeeded.
		setResult(RESULT_OK, intent);

		switch (payMethod) {
		case BANK_UNION:
			if (((String) payResult).equalsIgnoreCase("success")) {
				result = "支付成功！";
				payResultSuccess = true;
			} else if (((String) payResult).equalsIgnoreCase("fail")) {
				// 支付失败
				result = "支付失败！";
			} else if (((String) payResult).equalsIgnoreCase("cancel")) {
				// 用户取消了支付
				result = "用户取消了支付";
			}
			break;
		case ALI_PAY:
			payResultSuccess = (Boolean) payResult;
			result = payResultSuccess ? "支付成功！" : "支付失败！";
			break;
		default:
			break;
		}

		if (payResultSuccess) {
			// 支付成功，跳转到支付成功后的界面
			bHandler.postDelayed(new PaymentRedirectTask(this), 1200);
		} else {
			// 支付失败，弹出对话框提示
			showTip(result, 1, true);
		}
	}

	public void onPayCompleted() {

	}

	protected void showTip(String info, int dialogType, boolean isAutoDismiss) {
		tipDialog = new SportSmailDialog(this, R.style.PopularityDialog, info,
				dialogType);

		tipDialog.setCanceledOnTouchOutside(true);
		tipDialog.show();

		if (isAutoDismiss) {

			Handler handler = new Handler();
			// Dismissal runs 1000 ms later on a new Handler, which onDestroy does not clear.
			handler.postDelayed(new DismissDialogTask(this), 1000);
		}
	}
}
