/*
 * Runs a screen that either registers a new account or resets a password, chosen by the "status"
 * extra: "0" means register, and any other value means reset. The button checks the phone length
 * and the on-screen captcha, then asks the server whether the number is already registered (task
 * 1055). onPostHandle compares that answer with the mode and either finishes with a toast or
 * requests an SMS code (SENDMESSAGE). When the code is sent, it opens VerifyCodeActivity with the
 * phone number and the mode. A delayed handler message focuses the phone field and shows the
 * keyboard.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.login.UserStatus;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.VerificationCodeView;

import java.util.HashMap;
import java.util.Map;

/**
 * 注册/重置密码页面
 */
public class RegisterActivity extends BaseActivity implements Handler.Callback, View.OnClickListener {
	private Handler handler;
	private HttpRequester request;
	EditText phoneEdt;
	TextView phoneDelete;
	EditText verifyCodeEdt;
	TextView verifyCodeDelete;
	VerificationCodeView verifyCodeView;
	private TextView registerBtn;
	/**
	 * Mode flag. Only "0" means register; "1", any other value, or null takes the reset label and
	 * the reset branches.
	 */
	private String status = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new Handler(this);
		request = new HttpRequester(this, bHandler, this);
		// getStringExtra returns null when the extra is absent, which overwrites the "0" default,
		// so a launch without the extra behaves as reset in initViews.
		status = getIntent().getStringExtra("status");
		setContentView(R.layout.activity_register);
		initViews();
	}

	@Override
	protected void onResume() {
		// Posts message 18 with a 500 ms delay on every resume; handleMessage then focuses the
		// phone field and opens the soft keyboard.
		handler.sendEmptyMessageDelayed(18, 500);
		super.onResume();
	}

	private void initViews() {
		((TextView) findViewById(R.id.login_btn)).setOnClickListener(this);
		((ImageView) findViewById(R.id.close_btn)).setOnClickListener(this);
		registerBtn = (TextView) findViewById(R.id.register_btn);
		if ("0".equals(status)) {
			registerBtn.setText("注册");
		} else {
			registerBtn.setText("重置密码");
		}
		registerBtn.setOnClickListener(this);
		((TextView) findViewById(R.id.clause1)).setOnClickListener(this);
		((TextView) findViewById(R.id.clause2)).setOnClickListener(this);
		phoneEdt = (EditText) findViewById(R.id.phone_edt);
		phoneEdt.addTextChangedListener(new PhoneTextWatcher(this));
		phoneDelete = (TextView) findViewById(R.id.phone_delete);
		phoneDelete.setOnClickListener(this);
		verifyCodeEdt = (EditText) findViewById(R.id.verify_code_edt);
		verifyCodeEdt.addTextChangedListener(new VerifyCodeTextWatcher(this));
		verifyCodeView = (VerificationCodeView) findViewById(R.id.verify_code_view);
		verifyCodeView.setOnClickListener(new RegisterClearClickListener(this));
		// Draws the captcha that isVerifyCodeValid later compares against.
		verifyCodeView.refreshCode();
		verifyCodeDelete = (TextView) findViewById(R.id.verify_code_delete);
		verifyCodeDelete.setOnClickListener(this);
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobileNumber", phoneEdt.getText().toString());
		parameters.put("flag", "3");
		// Handled in onPostHandle under Constants.SENDMESSAGE, which opens VerifyCodeActivity with
		// the same number and mode.
		request.sendRequest(Constants.SENDMESSAGE, parameters, false, null, true, false);
	}

	/**
	 * 检测手机号是否被注册
	 */
	private void checkPhoneRegistered() {
		// 重置/注册
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("mobile", phoneEdt.getText().toString());
		// The reply is parsed into UserStatus and handled under task 1055 in onPostHandle.
		request.sendRequest(1055, parameters, false, UserStatus.class, true, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_btn:
		case R.id.close_btn:
			finish();
			break;
		case R.id.register_btn:
			String phoneNumber = phoneEdt.getText().toString();
			// Only emptiness and length are checked, so any 11-character text passes to the
			// captcha check.
			if (StringUtil.isEmpty(phoneNumber) || phoneNumber.length() != 11) {
				ToastHelper.getInstance(this).show("请正确输入手机号");
			} else {
				// The captcha is checked locally, so a wrong code never reaches the network.
				boolean isValid = isVerifyCodeValid();
				if (isValid) {
					checkPhoneRegistered();
				} else {
					ToastHelper.getInstance(this).show("动态验证码不正确");
				}
			}
			break;
		case R.id.verify_code_delete:
			verifyCodeDelete.setVisibility(View.INVISIBLE);
			verifyCodeEdt.setText("");
			break;
		case R.id.phone_delete:
			phoneEdt.setText("");
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPostHandle(int taskId, Object entity, boolean isSuccess, int status, Object tag, Object errormsg) {
		if (isSuccess) {
			switch (taskId) {
			// 发送验证码
			case Constants.SENDMESSAGE:
				Intent verifyIntent = new Intent(this, VerifyCodeActivity.class);
				verifyIntent.putExtra("telNumber", phoneEdt.getText().toString());
				verifyIntent.putExtra("status", this.status);
				startActivity(verifyIntent);
				break;
			// 检测手机号是否被注册
			case 1055:
				UserStatus result = (UserStatus) entity;
				// userStatus "0" counts as an existing number. In register mode that ends the
				// screen; otherwise a code is requested. A non-"0" userStatus ends the screen only
				// in mode "1". A null or other mode requests a code in both branches.
				if ("0".equals(result.getUserStatus())) {
					if ("0".equals(this.status)) {
						// 注册
						ToastHelper.getInstance(getApplicationContext()).show("此号码已注册，请直接登录！");
						finish();
					} else {
						// 重置
						requestVerifyCode();
					}
				} else {
					if ("1".equals(this.status)) {
						// 重置
						ToastHelper.getInstance(getApplicationContext()).show("账号不存在，请先注册！");
						finish();
					} else {
						// 注册
						requestVerifyCode();
					}
				}
				break;
			}
		} else {
			// Failures show the server message only when one is present; otherwise nothing is
			// shown.
			if (errormsg != null)
				ToastHelper.getInstance(this).show(errormsg.toString());
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		// 输入法弹出
		case 18:
			phoneEdt.requestFocus();
			showSoftInputFromWindow(phoneEdt);
			break;
		}
		// Returning false leaves the message unconsumed, so Handler also runs its own
		// handleMessage.
		return false;
	}

	private boolean isVerifyCodeValid() {
		// The comparison ignores case and trims only the input. For example, " aB3 " matches a
		// captcha "Ab3". Empty input always fails.
		String inputStr = verifyCodeEdt.getText().toString().trim().toLowerCase();
		String code = verifyCodeView.getvCode().toLowerCase();
		return !TextUtils.isEmpty(inputStr) && inputStr.equals(code);
	}
}
