/*
 * Verification-code screen for a phone number passed in the intent together with a status flag. It
 * starts a countdown on entry, can request a new SMS code, and submits the typed code, with every
 * server reply handled in onPostHandle by request id. After a successful check, status "0"
 * registers the number and then opens CompleteInfoActivity with the new user id, and any other
 * status opens LoginPswSettingActivity in type "2" mode.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.LoginPswSettingActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.login.CreateRegisterUser;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Timer;

public class VerifyCodeActivity extends BaseActivity implements
		View.OnClickListener {

	private HttpRequester requester;
	private EditText codeEdit; // 验证码输入框
	private String phoneNumber; // 手机号码
	/**
	 * onCreate overwrites this with the intent extra, which is null when absent; "0".equals(null)
	 * is false, so a missing flag takes the password-setting path.
	 */
	private String statusFlag = "0";// 注册或找回密码标识
	TextView getCodeButton; // 获取验证码按钮

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verify_code);

		phoneNumber = getIntent().getStringExtra("telNumber");
		statusFlag = getIntent().getStringExtra("status");

		requester = new HttpRequester(this, bHandler, this);

		bindViews();
	
		// The countdown starts on entry, before this screen has sent any request.
		startCountdown();
	}

	private void bindViews() {
		((ImageView) findViewById(R.id.close_btn)).setOnClickListener(this);
		((TextView) findViewById(R.id.submit_btn)).setOnClickListener(this);
		codeEdit = (EditText) findViewById(R.id.verify_code_edt);
		codeEdit.setOnClickListener(this);
		getCodeButton = (TextView) findViewById(R.id.get_verify_code_btn);
		getCodeButton.setOnClickListener(this);
		((TextView) findViewById(R.id.clause1)).setOnClickListener(this);
		((TextView) findViewById(R.id.clause2)).setOnClickListener(this);
		((TextView) findViewById(R.id.tip)).setText("\u77ed\u4fe1\u5df2\u53d1\u9001\u81f3\u53f7\u7801\u4e3a"
				+ phoneNumber + "\u7684\u624b\u673a\uff0c\u8bf7\u5c3d\u5feb\u4f7f\u7528\uff01");
	}

	/**
	 * Sends SENDMESSAGE for the stored number; the button is disabled and the countdown restarted
	 * only once the server confirms, in onPostHandle.
	 */
	private void requestVerifyCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobileNumber", phoneNumber);
		params.put("flag", "3");
		requester.sendRequest(Constants.SENDMESSAGE, params,
				false, null, true, false);
	}

	 // 验证码倒计时
	 Timer countdownTimer;
	 /**
	  * Seconds left, reset to 60 on each start and handed to VerifyCodeTimerTask through this
	  * activity.
	  */
	 int countdownSeconds;
	
	 private void startCountdown() {
	 countdownTimer = new Timer();
	 countdownSeconds = 60;
	 // A delay of 0 runs the first tick at once, then one tick every 1000 ms on the Timer's own
	 // thread.
	 countdownTimer.schedule(new VerifyCodeTimerTask(this), 0, 1000);
	 }

	/**
	 * Sends the number and the typed code for CHECK_VAILCODE; no result class is given, so only
	 * success or failure is used.
	 */
	private void submitVerifyCode() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneNumber);
		params.put("vailCode", codeEdit.getText().toString());
		requester.sendRequest(Constants.CHECK_VAILCODE, params,
				false, null, true, false);
	}

	private CreateRegisterUser registeredUser;// 注册用户返回数据

	/**
	 * Called only after a successful check with status "0"; sends a fixed password with flag "1"
	 * and parses the reply into CreateRegisterUser.
	 */
	private void registerWithDefaultPassword() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", phoneNumber);
		params.put("password", "111111");
		params.put("flag", "1");
		requester.sendRequest(Constants.CREATEREGISTERUSER, params,
				false, CreateRegisterUser.class, true, false);
	}

	@Override
	public void onClick(View v) {
		// codeEdit and both clause views are registered with this listener but have no case here,
		// so clicks on them do nothing.
		switch (v.getId()) {
		case R.id.get_verify_code_btn:
			requestVerifyCode();
			break;
		case R.id.close_btn:
			finish();
			break;
		case R.id.submit_btn:
			// Only emptiness is checked locally; a non-empty code of any length goes to the
			// server.
			if (codeEdit.getText().toString().length() == 0) {
				ToastHelper.getInstance(VerifyCodeActivity.this).show(
						"\u9a8c\u8bc1\u7801\u4e0d\u80fd\u4e3a\u7a7a");
			} else {
				submitVerifyCode();
			}
			break;
		}
	}

	@Override
	protected void onPostHandle(int requestId, Object result,
			boolean isSucceed, int responseCode, Object action,
			Object requestParams) {
		// On failure the string form of requestParams, if present, is toasted and no step
		// advances.
		if (!isSucceed) {
			if (null != requestParams)
				ToastHelper.getInstance(VerifyCodeActivity.this).show(
						requestParams.toString());
			return;
		}
		switch (requestId) {
		case Constants.SENDMESSAGE: // 获取验证码
			// Disables the get-code button and starts a new 60-second countdown only after the
			// server confirms the SMS was sent.
			getCodeButton.setClickable(false);
			startCountdown();
			break;
		case Constants.CHECK_VAILCODE: // 验证验证码
			// A successful check chains into a second request when status is "0"; otherwise it
			// goes straight to the next screen.
			if ("0".equals(statusFlag)) {
				registerWithDefaultPassword();
			} else {
				Intent intent = new Intent(VerifyCodeActivity.this,
						LoginPswSettingActivity.class);
				intent.putExtra("type", "2");
				intent.putExtra("telNumber", phoneNumber);
				startActivity(intent);
			}
			break;
		case Constants.CREATEREGISTERUSER: // 注册用户
			registeredUser = (CreateRegisterUser) result;
			// A null reply ends the flow silently without opening the next screen.
			if (registeredUser != null) {
				String userId = registeredUser.getUserId();
				// Stores the new id in the shared static session, creating the session if it is
				// missing, and also passes the id to CompleteInfoActivity as an extra.
				if (AppContext.UserSession == null) {
					AppContext.UserSession = new LoginEntityList();
				}
				AppContext.UserSession.getLoginEntity().setUserId(userId);
				Intent intent = new Intent(VerifyCodeActivity.this,
						CompleteInfoActivity.class);
				intent.putExtra("userId", userId);
				startActivity(intent);
			}
			break;
		}
	}
}
