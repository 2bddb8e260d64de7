/*
 * Finishes school authentication by asking the user to set a password for the login id that the
 * check returned. The organization name, code and login id arrive as intent extras. Setting up the
 * views also writes the organization into the in-memory session and stores its code in
 * preferences, so that happens before any password is sent. When the password request succeeds,
 * the session is marked as authenticated with a password set, saved locally, and the app moves to
 * FindActivity.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationSuccessActivity extends BaseActivity implements
		View.OnClickListener {
	private HttpRequester requester;

	private LinearLayout rootView;

	private String orgName;
	private String orgCode;
	/**
	 * Login id issued by the server check; it is shown as the account name and written into the
	 * session once the password is set.
	 */
	private String loginId;

	private TextView accountView;

	private EditText passwordInput;

	private EditText confirmPasswordInput;

	private Button okButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentiocation_success);
		// Password results come back through bHandler into onPostHandle.
		requester = new HttpRequester(this, bHandler, this);
		readIntent();
		initViews();
	}

	private void readIntent() {
		orgName = getIntent().getStringExtra("orgName");
		orgCode = getIntent().getStringExtra("orgCode");
		loginId = getIntent().getStringExtra("loginId");
	}

	private void initViews() {
		rootView = (LinearLayout) findViewById(R.id.root_view);

		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		ViewBinder.bindView(findViewById(R.id.top_title), orgName);
		// The session and the "curOrgCode" preference are updated when the screen opens, not after
		// the password succeeds, so leaving without a password keeps the new organization.
		AppContext.UserSession.setOrgName(orgName);
		AppContext.UserSession.setOrgCode(orgCode);
		new PreferenceStore(this).putString("curOrgCode", orgCode);

		accountView = (TextView) findViewById(R.id.account);
		accountView.setText(loginId);

		passwordInput = (EditText) findViewById(R.id.password);
		confirmPasswordInput = (EditText) findViewById(R.id.confirm_password);

		okButton = (Button) findViewById(R.id.ok_button);

		okButton.setOnClickListener(this);

		// Receives the root layout and the OK button, which is the view to keep in sight while the
		// keyboard is open.
		controlKeyboardLayout(rootView, okButton);
	}

	@Override
	protected void onPostHandle(int taskCode, Object obj, boolean isSuccess,
			int arg1, Object param, Object handle) {
		super.onPostHandle(taskCode, obj, isSuccess, arg1, param, handle);
		if (isSuccess) {
			switch (taskCode) {
			// Only SETTING_PASSWORD is handled; a successful result for any other task code does
			// nothing here.
			case Constants.SETTING_PASSWORD:
				AppContext.UserSession.setStuLoginId(loginId);
				// Sets both flags to "0" on the session before it is saved, so the stored user
				// matches the state after a password has been set.
				AppContext.UserSession.setIsSetPw("0");
				AppContext.UserSession.setAuthenStatus("0");
				new LocalDataStore(this).saveLoginUser(AppContext.UserSession);
				startActivity(new Intent(this, FindActivity.class));
				// Finished so back from FindActivity does not reopen the password form.
				finish();
				break;
			}
		} else {
			if (handle != null) {
				ToastHelper.getInstance(this).show(handle.toString());
			}
		}
	}

	/**
	 * Checks run in a fixed order and only the first failure is shown. For example "abc123" and
	 * "abc124" are both non-empty and 6 characters long, so they pass the length test and fail on
	 * the mismatch. Only a lower bound of 6 is checked here.
	 */
	private void submit() {
		String pw1 = passwordInput.getText().toString();
		String pw2 = confirmPasswordInput.getText().toString();
		if (pw1.isEmpty()) {
			ToastHelper.getInstance(this).show("请输入密码~");
		} else if (pw2.isEmpty()) {
			ToastHelper.getInstance(this).show("请输入确认密码~");
		} else if (pw1.length() < 6 || pw2.length() < 6) {
			ToastHelper.getInstance(this).show("密码必须在6-20位之间~");
		} else if (!pw1.equals(pw2)) {
			ToastHelper.getInstance(this).show("请保证两次密码输入一致~");
		} else {
			requestPassword(pw1);
		}
	}

	/**
	 * Only the new password is sent; the login id is not in the parameters. No response class is
	 * given, so success depends only on the isSuccess flag passed to onPostHandle.
	 */
	private void requestPassword(String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("newPassword", password);
		requester.sendRequest(Constants.SETTING_PASSWORD, params,
				false, null, false, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok_button:
			submit();
			break;
		}
	}
}
