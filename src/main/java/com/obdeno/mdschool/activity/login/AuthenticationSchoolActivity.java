/*
 * Collects a student number and name for the organization passed in the intent and sends them to
 * the server check. A passing result opens AuthenticationSuccessActivity with the organization and
 * the returned login id, then closes this screen. A failing result shows the server's message and
 * reveals the appeal section, whose link opens AppealActivity with the same organization. The
 * check button is disabled on tap and re-enabled after local validation fails or after any server
 * response, so repeated taps do not send a second check while one is pending.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.school.AppealActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.model.search.CheckOrg;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class AuthenticationSchoolActivity extends BaseActivity implements
		View.OnClickListener {
	private HttpRequester requester;

	private TextView tipView;

	private TextView orgNameView;

	private ImageView numberIcon;

	private ImageView nameIcon;

	private EditText stuNoInput;

	private EditText stuNameInput;

	private Button checkButton;

	/**
	 * Organization read from the intent extra "HotOrgCodes"; it must be present, because initViews
	 * and every request read its name or code without a null check.
	 */
	private HotOrgCodes hotOrgCodes;

	private TextView appealView;

	/**
	 * Hidden until a check returns a failing result; onPostHandle then makes it visible.
	 */
	private LinearLayout appealLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_authentiocation_school);
		// The requester reports results back through bHandler, which ends in onPostHandle below.
		requester = new HttpRequester(this, bHandler, this);
		// The intent must be read before initViews, which shows the organization name straight
		// away.
		readIntent();
		initViews();
	}

	private void readIntent() {
		hotOrgCodes = (HotOrgCodes) getIntent()
				.getSerializableExtra("HotOrgCodes");
	}

	private void initViews() {
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		tipView = (TextView) findViewById(R.id.auth_tip);
		orgNameView = (TextView) findViewById(R.id.auth_title);
		numberIcon = (ImageView) findViewById(R.id.auth_icon1);
		nameIcon = (ImageView) findViewById(R.id.auth_icon2);
		stuNoInput = (EditText) findViewById(R.id.auth_edt1);
		stuNameInput = (EditText) findViewById(R.id.auth_edt2);
		checkButton = (Button) findViewById(R.id.auth_check);

		checkButton.setOnClickListener(this);

		orgNameView.setText(hotOrgCodes.getOrgName());
		ViewBinder.bindView(findViewById(R.id.top_title), "校园认证");
		numberIcon.setImageResource(R.drawable.system_inumber);
		nameIcon.setImageResource(R.drawable.system_name);

		stuNoInput.setHint("在此输入学号");
		stuNameInput.setHint("在此输入姓名");

		tipView.setVisibility(View.INVISIBLE);

		appealView = (TextView) findViewById(R.id.appeal);
		// Only the appeal part of the text is styled as a link, and the whole view also gets this
		// activity as click listener, so a tap anywhere on it reaches the appeal case in onClick.
		appealView.setText(getClickableSpan("验证不了？点这里进行", "申诉"));
		appealView.setOnClickListener(this);

		appealLayout = (LinearLayout) findViewById(R.id.appeal_layout);
	}

	/**
	 * Sends the check request, not an appeal: it submits organization code, student number and
	 * name under task code SYSTEM_CHECK and expects a CheckOrg response.
	 */
	private void submitAppeal() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("orgCode", hotOrgCodes.getOrgCode());
		params.put("stuNo", stuNoInput.getText().toString());
		params.put("stuName", stuNameInput.getText().toString());
		// Fixed "1" marks this as a check by student number and name.
		params.put("authType", "1");
		requester.sendRequest(Constants.SYSTEM_CHECK, params, false,
				CheckOrg.class, true, false);
	}

	@Override
	protected void onPostHandle(int taskCode, Object obj, boolean isSuccess,
			int arg1, Object param, Object handle) {
		super.onPostHandle(taskCode, obj, isSuccess, arg1, param, handle);
		// Results for task codes other than SYSTEM_CHECK are ignored, but they still re-enable the
		// button below.
		if (isSuccess) {
			switch (taskCode) {
			case Constants.SYSTEM_CHECK:
				CheckOrg checkOrg = (CheckOrg) obj;
				if (checkOrg.isResult()) {
					Intent intent = new Intent(this,
							AuthenticationSuccessActivity.class);
					intent.putExtra("orgName", hotOrgCodes.getOrgName());
					intent.putExtra("orgCode", hotOrgCodes.getOrgCode());
					intent.putExtra("loginId", checkOrg.getLoginId());
					startActivity(intent);
					// Finishing here takes this screen off the back stack, so back from the
					// success screen does not return to it.
					finish();
				} else {
					ToastHelper.getInstance(this).show(checkOrg.getFailMsg());
					// The appeal section appears only after at least one failed check.
					appealLayout.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		} else {
			// On failure the toast text comes from handle; a null handle shows nothing.
			if (handle != null) {
				ToastHelper.getInstance(this).show(handle.toString());
			}
		}
		// Runs on both success and failure, pairing with the setClickable(false) in onClick.
		checkButton.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.auth_check:
			// Disabled first so a double tap cannot queue two checks; each early exit below must
			// re-enable it.
			checkButton.setClickable(false);
			// Only an exactly empty string is rejected, so input of spaces alone passes and is
			// sent as typed.
			if (stuNoInput.getText().toString().equals("")) {
				ToastHelper.getInstance(this).show("请输入学号~");
				checkButton.setClickable(true);
				break;
			}
			if (stuNameInput.getText().toString().equals("")) {
				ToastHelper.getInstance(this).show("请输入姓名~");
				checkButton.setClickable(true);
				break;
			}
			submitAppeal();
			break;
		case R.id.appeal:
			Intent intent = new Intent(this, AppealActivity.class);
			// Passes the same organization on, so the appeal screen needs no lookup of its own.
			intent.putExtra("HotOrgCodes", hotOrgCodes);
			startActivity(intent);
			break;
		}
	}
}
