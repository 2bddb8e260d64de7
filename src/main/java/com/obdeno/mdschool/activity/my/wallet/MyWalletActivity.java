/*
 * Shows the wallet. Each time the screen resumes, it requests the payment settings and balance,
 * shows the total balance, and copies the gesture-lock flag, pay-password flag, actRealBalance and
 * actGiveBalance into public static fields. Clicks open the consumption list, recharge with
 * payType "4", withdrawal through AddBankCardActivity at step "1" with isForm "1", or payment
 * settings; the two card entries only show a toast. Back, by key or by the back view, starts
 * MyFragment2 and finishes this screen.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.fragment.MyFragment2;
import com.obdeno.mdschool.model.my.wallet.MyMoney;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */
public class MyWalletActivity extends BaseActivity implements View.OnClickListener {
	private View settingsView;
	private TextView amountText;
	private View cardView;
	private View bankCardView;

	/**
	 * These are static, so the last values loaded stay readable by other classes after this
	 * activity finishes. The two flags start empty, while realBalance and giveBalance stay null
	 * until the first successful load.
	 */
	public static String gestureLockEnabled = "";
	public static String payPasswordEnabled = "";
	public static String realBalance;
	public static String giveBalance;
	private Button rechargeButton;
	private Button takeNowButton;
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_wallet);
		// Called before initViews, which uses MetricsUtil.toPxWidth(54) to size the detail
		// button's text.
		MetricsUtil.initMetrics(this);
		requester = new HttpRequester(this, bHandler, this);
		initViews();
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		amountText = (TextView) findViewById(R.id.my_wallet_amount);
		rechargeButton = (Button) findViewById(R.id.my_wallet_rechange);
		rechargeButton.setOnClickListener(this);
		takeNowButton = (Button) findViewById(R.id.my_wallet_takeNow);
		takeNowButton.setOnClickListener(this);
		settingsView = findViewById(R.id.set);
		settingsView.setOnClickListener(this);
		cardView = findViewById(R.id.card);
		cardView.setOnClickListener(this);
		bankCardView = findViewById(R.id.bank_card);
		bankCardView.setOnClickListener(this);
		ViewBinder.bindView(findViewById(R.id.top_title), "我的钱包");
		ViewBinder.bindView(findViewById(R.id.top_button), "明细");
		((TextView) findViewById(R.id.top_button))
				.setTextSize(MetricsUtil.toPxWidth(54));
		findViewById(R.id.top_button).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Loading in onResume rather than onCreate refreshes the balance on every return from
		// recharge, withdrawal or settings.
		loadBalance();
	}

	/**
	 * 加载钱包余额
	 */
	private void loadBalance() {
		Map<String, String> params = new HashMap<String, String>();
		// The request has no parameters, and the reply is parsed as MyMoney.
		requester.sendRequest(
				Constants.IS_GUSTUNLOCK_PSWUSEDS, params,
				false, MyMoney.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object objResult,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, objResult, success, statusCode, response,
				arg);
		if (success) {
			switch (requestCode) {
			case Constants.IS_GUSTUNLOCK_PSWUSEDS:// 获取我的支付设置信息成功
				// The reply wraps its data in a nested myMoney object; the total shown is
				// actTotalBalance.
				MyMoney myMoney = ((MyMoney) objResult).myMoney;
				amountText.setText(myMoney.actTotalBalance);
				gestureLockEnabled = myMoney.isGustUnlockPswUsed;
				payPasswordEnabled = myMoney.isPayPswUsed;
				realBalance = myMoney.actRealBalance;
				giveBalance = myMoney.actGiveBalance;
				break;
			default:
				break;
			}
		} else if (arg != null) {
			ToastHelper.getInstance(this).show(arg.toString());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:// 返回
			backToMyFragment();
			break;
		case R.id.top_button:// 查看消费记录
			startActivity(new Intent(this, ConsumptionActivity.class));
			break;
		case R.id.my_wallet_rechange:// 充值
			Intent intent = new Intent(this, RechargeActivity.class);
			intent.putExtra("payType", "4");
			startActivity(intent);
			break;
		case R.id.my_wallet_takeNow:// 提现
			// isForm "1" makes AddBankCardActivity stay on its own screen after a successful code
			// check rather than opening another one.
			Intent it = new Intent(this, AddBankCardActivity.class);
			it.putExtra("type", "1");
			it.putExtra("isForm", "1");
			startActivity(it);
			break;
		case R.id.bank_card:// 银行卡
			ToastHelper.getInstance(this).show("亲，暂请期待哦~");
			break;
		case R.id.card:// 卡
			ToastHelper.getInstance(this).show("亲，暂请期待哦~");
			break;
		case R.id.set:// 设置
			startActivity(new Intent(this, PaymentSettingsActivity.class));
			break;
		}
	}

	/**
	 * 返回我的Fragment
	 */
	private void backToMyFragment() {
		// Opens MyFragment2 through an intent and finishes, so this screen does not stay on the
		// back stack.
		startActivity(new Intent(MyWalletActivity.this, MyFragment2.class));
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is skipped for the back key, so it takes the same path as the back view.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMyFragment();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
