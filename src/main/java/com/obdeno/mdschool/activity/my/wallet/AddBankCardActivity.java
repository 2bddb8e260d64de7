/*
 * Runs a bank-card flow in up to three steps chosen by the type string. Step "1" collects the
 * holder name, card number and reserved phone, and after validation hands them to
 * WithdrawalsActivity. Step "2" shows the phone section for checking. Step "3" shows a masked
 * account mobile, requests an SMS code and lets the user submit it. The back key and the back view
 * step the type down 3→2→1 and close the screen only from step 1, with refreshView redrawing
 * visibility each time. Server replies arrive in onPostHandle: a sent code starts a 60-second
 * countdown, and a confirmed code opens a follow-up screen chosen by the isForm extra.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.gesturelock.GestureLockActivity;
import com.obdeno.mdschool.activity.my.LoginPswSettingActivity;
import com.obdeno.mdschool.activity.my.TiePhoneActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class AddBankCardActivity extends BaseActivity implements View.OnClickListener {
	private View cardView1;
	private EditText nameInput;
	private EditText cardNumberInput;
	private View cardView2;
	private EditText phoneInput;
	private TextView cardNameText;
	private ImageView bankIcon;
	private View cardView3;
	private View cardView4;
	private EditText verificationInput;
	private Button confirmAddSubmitButton;
	private TextView sendMessageText;
	private HttpRequester requester;
	Button nextButton;
	Button confirmAddButton;
	private TextView messageInfoText;
	/**
	 * Picks the branch of the confirm-add click: 1 requests an SMS code, and 2 posts the entered
	 * code for checking.
	 */
	int step = 1;
	/**
	 * Current step: "1" is the full card form, "2" the phone check and "3" SMS verification;
	 * onClick, back and refreshView read and change it.
	 */
	private String type = "1";
	/**
	 * Copied from the "isForm" extra. After a successful code check, "2", "3" and "4" each open a
	 * different screen, while "1" or any other value stays here.
	 */
	private String from = "0";
	Timer countdownTimer;
	/**
	 * Reset to 60 by startCountdown before the timer task is scheduled.
	 */
	int countdownSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_bankcard);
		requester = new HttpRequester(this, bHandler, this);
		// Missing extras or keys fall back to "1" and "0".
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getString("type", "1");
			from = extras.getString("isForm", "0");
		}
		initViews();
		addVerificationWatcher();
	}

	/**
	 * 监听验证码的输入
	 */
	private void addVerificationWatcher() {
		// Must run after initViews, because verificationInput is only assigned there.
		verificationInput.addTextChangedListener(new PinLengthWatcher(this));
	}

	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		cardView1 = findViewById(R.id.add_cardView1);
		cardView2 = findViewById(R.id.add_cardView2);
		cardView3 = findViewById(R.id.add_cardView3);
		cardView4 = findViewById(R.id.add_cardView4);
		nameInput = (EditText) findViewById(R.id.add_bankcard_pername);
		cardNumberInput = (EditText) findViewById(R.id.add_bankcard_cardnumber);
		cardNameText = (TextView) findViewById(R.id.add_bankcard_cardname);
		bankIcon = (ImageView) findViewById(R.id.add_bankcard_bankicon);
		phoneInput = (EditText) findViewById(R.id.add_bankcard_phonenumber);
		nextButton = (Button) findViewById(R.id.add_bankcard_confirm);
		nextButton.setOnClickListener(this);
		confirmAddButton = (Button) findViewById(R.id.add_bankcard_confirmadd);
		confirmAddButton.setOnClickListener(this);
		messageInfoText = (TextView) findViewById(R.id.add_bankcard_messgeinfo);
		verificationInput = (EditText) findViewById(R.id.add_bankcard_verification);
		confirmAddSubmitButton = (Button) findViewById(R.id.add_bankcard_confirmadd);
		confirmAddSubmitButton.setOnClickListener(this);
		sendMessageText = (TextView) findViewById(R.id.add_bankcard_sendmessage);
		sendMessageText.setOnClickListener(this);
		// Draws the layout for the type taken from the extras; with type "3" this also sends an
		// SMS request at once.
		refreshView();
	}

	/**
	 * 检查输入的数据是否合法
	 * 
	 * @return 合法返回true，否则false
	 */
	private boolean validateInput() {
		// Checks run in order and stop at the first failure, which gets its own toast; true is
		// returned only when all pass. Emptiness is checked before isValidCardNumber, so that
		// method never gets an empty string from here. The phone must be exactly 11 characters,
		// but its characters are not checked for digits.
		boolean ok = false;
		if (nameInput.getText().toString().equals("")) {
			ToastHelper.getInstance(this).show("请输入持卡人姓名~");
		} else if (cardNumberInput.getText().toString().equals("")) {
			ToastHelper.getInstance(this).show("请输入银行卡号~");
		} else if (!isValidCardNumber(cardNumberInput.getText().toString())) {
			ToastHelper.getInstance(this).show("请输入正确的银行卡号~");
		} else if (phoneInput.getText().toString().equals("")) {
			ToastHelper.getInstance(this).show("请输入银行预留的手机号~");
		} else if (phoneInput.getText().toString().length() != 11) {
			ToastHelper.getInstance(this).show("请输入正确的银行预留的手机号~");
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * Treats the last character as a Luhn check digit over all earlier characters and compares it
	 * with computeCheckDigit's result; for example, "125" passes because the digit computed for
	 * "12" is '5'. A one-character number leaves an empty payload, which makes computeCheckDigit
	 * throw and this method return false.
	 */
	public static boolean isValidCardNumber(String cardNumber) {
		char code;
		try {
			code = computeCheckDigit(cardNumber.substring(0,
					cardNumber.length() - 1));
		} catch (IllegalArgumentException e) {
			// 卡号过短或含有非数字字符
			return false;
		}
		char lastNum = cardNumber.charAt(cardNumber.length() - 1);
		if (lastNum == code)
			return true;
		return false;
	}

	/**
	 * Computes the Luhn check digit for a digits-only payload. Walking from the rightmost digit,
	 * every other digit starting with the rightmost is doubled and reduced to its digit sum (8 →
	 * 16 → 7), then the digit that brings the total to a multiple of ten is returned. For
	 * "7992739871" the sum is 67, so 10 − 7 gives '3'. Null, blank or non-digit input throws
	 * IllegalArgumentException.
	 */
	public static char computeCheckDigit(String cardNumber) {
		if (cardNumber == null || cardNumber.trim().length() == 0
				|| !(cardNumber.matches("\\d+"))) {
			throw new IllegalArgumentException(
					"Bank card code must be number!");
		}
		char[] chs = cardNumber.trim().toCharArray();
		int luhmSum = 0;
		for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
			int k = chs[i] - '0';
			if (j % 2 == 0) {
				k *= 2;
				// For doubled values 10 to 18 this equals subtracting 9; for example, 14 becomes 1
				// + 4 = 5.
				k = k / 10 + k % 10;
			}
			luhmSum += k;
		}
		// A sum already ending in 0 yields '0' rather than 10, which keeps the result to one
		// digit.
		return (luhmSum % 10 == 0) ? '0' : (char) (10 - luhmSum % 10 + '0');
	}

	/**
	 * 检查是否有预留手机号
	 * 
	 * @return 有预留手机号返回true，否则false
	 */
	private boolean checkPhoneFilled() {
		// Used in step "2", where only the phone field must be non-empty to move on to step "3".
		boolean ok = false;
		if (phoneInput.getText().toString().equals("")) {
			ToastHelper.getInstance(this).show("请输入预留手机号码~");
		} else {
			ok = true;
		}
		return ok;
	}

	/**
	 * 根据不同的type显示不同的视图
	 */
	private void refreshView() {
		// Step "1" shows the name/card, phone and action sections and hides the SMS-code section.
		if (type.equals("1")) {
			ViewBinder.bindView(findViewById(R.id.top_title), "添加银行卡");
			cardView1.setVisibility(View.VISIBLE);
			cardView2.setVisibility(View.VISIBLE);
			cardView3.setVisibility(View.VISIBLE);
			cardView4.setVisibility(View.GONE);
			nextButton.setText("下一步");
		} else if (type.equals("2")) {
			ViewBinder.bindView(findViewById(R.id.top_title), "核对银行卡信息");
			// Step "2" hides only the first section and leaves the phone fields visible for
			// checking.
			cardView1.setVisibility(View.GONE);
			cardView2.setVisibility(View.VISIBLE);
			cardView3.setVisibility(View.VISIBLE);
			cardView4.setVisibility(View.GONE);
			nextButton.setText("下一步");
		} else {
			// Masks the account mobile by keeping characters 0–2 and everything from index 7, so
			// 12345678901 shows as 123****8901. In step "3", the first two sections keep whatever
			// visibility the previous step left.
			messageInfoText
					.setText("已向绑定手机号"
							+ AppContext.UserSession.getLoginEntity().getMobile()
									.substring(0, 3)
							+ "****"
							+ AppContext.UserSession.getLoginEntity().getMobile()
									.substring(7) + "发送短信验证码");
			ViewBinder.bindView(findViewById(R.id.top_title), "身份验证");
			cardView3.setVisibility(View.GONE);
			cardView4.setVisibility(View.VISIBLE);
			// A new code is requested each time step "3" is drawn, including when returning from
			// TiePhoneActivity.
			sendVerificationCode();
		}
	}

	/**
	 * 后退操作
	 */
	private void back() {
		// Steps back one level per call; only step "1" or an unrecognised type finishes the
		// activity.
		if (type.equals("3")) {
			type = "2";
			refreshView();
		} else if (type.equals("2")) {
			type = "1";
			refreshView();
		} else {
			finish();
		}
	}

	@Override
	protected void onPostHandle(int requestCode, Object objResult,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, objResult, success, statusCode, response,
				arg);
		// On failure, the text passed in arg is shown, if there is any.
		if (success) {
			switch (requestCode) {
			case Constants.SENDMESSAGE:// 验证码发送成功
				// The confirm-add button stays unclickable once the code is sent; the countdown
				// task is given this activity.
				confirmAddButton.setClickable(false);
				startCountdown();// 开始倒计时
				break;
			case Constants.CHECKVAILCODE:// 添加银行卡成功
				// "1" (opened from the wallet) and any unlisted value stay on this screen.
				if (!from.equals("1")) {
					if (from.equals("2")) {
						Intent intent = new Intent(this,
								GestureLockActivity.class);
						intent.putExtra("type", "3");
						startActivity(intent);
						finish();
					} else if (from.equals("3")) {
						Intent intent = new Intent(this,
								SettingPwdActivity.class);
						intent.putExtra("type", "3");
						startActivity(intent);
						finish();
					} else if (from.equals("4")) {
						Intent intent = new Intent(this,
								LoginPswSettingActivity.class);
						intent.putExtra("type", "2");
						startActivity(intent);
						finish();
					}
				}
				break;
			default:
				break;
			}
		} else if (arg != null) {
			ToastHelper.getInstance(this).show(arg.toString());
		}
	}

	/**
	 * 发送验证码
	 */
	private void sendVerificationCode() {
		// The code goes to the logged-in account's mobile, not to the phone typed in the form,
		// with flag "3".
		Map<String, String> params = new HashMap<String, String>();
		params.put("mobileNumber", AppContext.UserSession.getLoginEntity().getMobile());
		params.put("flag", "3");
		requester.sendRequest(Constants.SENDMESSAGE, params, false,
				null, true, false);
	}

	/**
	 * 开始倒计时
	 */
	private void startCountdown() {
		// A new Timer is created for each successful send; its task runs at once and then every
		// 1000 ms.
		countdownTimer = new Timer();
		countdownSeconds = 60;
		countdownTimer.schedule(new CountdownTask(this), 0, 1000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the phone-binding screen started with 10002 redraws the current step,
		// whatever the result code.
		if (requestCode == 10002) {
			refreshView();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is skipped for the back key, so back() alone decides between stepping back and
		// closing.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			back();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.add_bankcard_confirm:
			// In step "1", the form data goes to WithdrawalsActivity as extras, and this screen
			// stays open underneath.
			if (type.equals("1")) {
				if (validateInput()) {
					Intent intent=new Intent(this, WithdrawalsActivity.class);
					intent.putExtra("name", nameInput.getText().toString());
					intent.putExtra("card", cardNumberInput.getText().toString());
					intent.putExtra("phone", phoneInput.getText().toString());
					startActivity(intent);
				}
			} else if (type.equals("2")) {
				if (checkPhoneFilled()) {
					// Moving to step "3" makes refreshView send the SMS request.
					type = "3";
					refreshView();
				}
			}
			break;
		case R.id.add_bankcard_confirmadd:
			switch (step) {
			case 1:
				sendVerificationCode();
				break;
			case 2:
				// Posts the account mobile and the typed code under "vailCode"; a success is
				// handled in onPostHandle's CHECKVAILCODE case.
				Map<String, String> params = new HashMap<String, String>();
				params.put("mobile", AppContext.UserSession.getLoginEntity().getMobile());
				params.put("vailCode", verificationInput.getText().toString());
				requester.sendRequest(Constants.CHECKVAILCODE, params, false,
						null, true, false);
				break;
			default:
				break;
			}
			break;
		case R.id.add_bankcard_sendmessage:
			// Opens the phone-binding screen for a result, and onActivityResult redraws the step
			// when it returns.
			Intent intent = new Intent(this, TiePhoneActivity.class);
			intent.putExtra("type", "2");
			intent.putExtra("isForm", "2");
			startActivityForResult(intent,
					10002);
			break;
		case R.id.back:
			back();
			break;
		default:
			break;
		}
	}
}
