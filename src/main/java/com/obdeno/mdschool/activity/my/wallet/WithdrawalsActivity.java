/*
 * Withdrawal page that reads name, card and phone from the launching Intent. It shows the card
 * extra and the static MyWalletActivity.realBalance, the balance inside a message built by
 * getClickableSpan, and passes the confirm button to WithdrawalsClickListener. checkAmount tests
 * the typed amount against zero, that balance and a 50000 cap per withdrawal. A successful
 * WITHDRAWALS_WALLET reply opens MyWalletActivity, calls Gc() and shows a success toast.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

public class WithdrawalsActivity extends BaseActivity {

	// 输入的取现金额
	EditText amountEdit;
	// 账户可提现余额
	private TextView balanceView;
	// 银行名称
	private TextView bankNameView;
	// 确认按钮
	private Button confirmButton;

	private TextView timeView;

	HttpRequester requestHelper;
	
	String userName;
	String cardNumber;
	String phoneNumber;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_with_drawals);

		requestHelper = new HttpRequester(this, bHandler, this);

		// getExtras() must not be null, so the Intent has to carry at least one extra. Keys that
		// are absent read as empty strings.
		userName = getIntent().getExtras().getString("name","");
		cardNumber = getIntent().getExtras().getString("card", "");
		phoneNumber = getIntent().getExtras().getString("phone", "");
		initViews();
	}

	// 初始化View方法
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "提现");// 设置标题

		bankNameView = (TextView) findViewById(R.id.withDrawals_bank_name);
		// The card extra fills the bank name line.
		bankNameView.setText(cardNumber);

		timeView = (TextView) findViewById(R.id.withDrawals_time);

		amountEdit = (EditText) findViewById(R.id.withDrawals_amount);
		// A phone-class keypad is requested for the amount, and checkAmount still parses whatever
		// text arrives.
		amountEdit.setInputType(InputType.TYPE_CLASS_PHONE);

		balanceView = (TextView) findViewById(R.id.withDrawals_balance);
		
		// realBalance is read once here, so the text does not follow later changes to the static
		// value while the page is open.
		balanceView.setText(getClickableSpan("账号可提现余额：",
				MyWalletActivity.realBalance, "元，每笔限额50000.00元"));

		confirmButton = (Button) findViewById(R.id.withDrawals_confirm);
		confirmButton.setOnClickListener(new WithdrawalsClickListener(this));

	}

	@Override
	protected void onPostHandle(int actionID, Object data, boolean succ,
			int errorCode, Object response, Object errorMessage) {
		super.onPostHandle(actionID, data, succ, errorCode, response,
				errorMessage);
		if (succ) {
			switch (actionID) {
			case Constants.WITHDRAWALS_WALLET://提现
				Intent intent = new Intent(this,MyWalletActivity.class);
				startActivity(intent);
				Gc();
				ToastHelper.getInstance(this).show("取现成功,请留意预留的手机短信~");
				break;
			}
		} else {
			// A failure without a message shows nothing.
			if (errorMessage != null) {
				ToastHelper.getInstance(this).show(errorMessage.toString());
			}

		}
	}

	/*
	 * 验证输入金额是否合理
	 */
	final boolean checkAmount() {
		boolean isSuccess = false;
		// Checks run in this order: zero or below, more than MyWalletActivity.realBalance, then more than
		// 50000. With a balance of "100.00", an input of 200 is refused for low balance before the
		// limit is checked. Empty text, a non-number or an unparsable balance all land in the
		// catch and show the general message.
		try {
			// Both upper limits are strict. With a balance of 60000, 50000 is accepted and
			// 50000.01 is refused by the cap, and an amount equal to the balance passes the
			// balance check.
			if (Double.parseDouble(amountEdit.getText().toString()) <= 0) {
				ToastHelper.getInstance(WithdrawalsActivity.this).show("取现金额不能为零哦~");
			} else if (Double.parseDouble(amountEdit.getText().toString()) > Double
					.parseDouble(MyWalletActivity.realBalance)) {
				ToastHelper.getInstance(WithdrawalsActivity.this).show("亲，您的余额不足~");
			} else if (Double.parseDouble(amountEdit.getText().toString()) > 50000) {
				ToastHelper.getInstance(WithdrawalsActivity.this).show("每笔最多取现五万~");
			} else {
				isSuccess = true;
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(WithdrawalsActivity.this, e);
			ToastHelper.getInstance(WithdrawalsActivity.this).show("请输入正确的金额~");
		}
		return isSuccess;
	}
}
