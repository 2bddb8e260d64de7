/*
 * First screen of the appeal form. It shows the school taken from a HotOrgCodes extra, collects a
 * name, student number and phone, and checks them before sending an appeal check request. When the
 * server answers with success, the entered values plus the school code and name go to
 * AppealFirendsActivity and this screen closes. Requests go out through an HttpRequester, and
 * their replies come back through onPostHandle.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class AppealActivity extends BaseActivity implements android.view.View.OnClickListener {

	private View rootView;
	private TextView schoolNameView;
	private View infoView1;
	private View infoView2;
	private View infoView3;
	private EditText nameInput;
	private EditText numberInput;
	private EditText phoneInput;
	private TextView submitButton;

	private HttpRequester requestManager;

	private HotOrgCodes hotOrgCodes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appeal);
		MetricsUtil.initMetrics(this);
		// Built before initViews wires the submit button, so submitAppeal always finds a
		// requester; replies arrive in onPostHandle.
		requestManager = new HttpRequester(this, bHandler, this);

		// Must be read before initViews, which calls getOrgName on it; a launch without this extra
		// leaves it null, and initViews would throw.
		hotOrgCodes = (HotOrgCodes) getIntent().getSerializableExtra("HotOrgCodes");
		this.initViews();
	}

	private void initViews() {
		View activity_top = findViewById(R.id.top_title);
		ViewBinder.bindView(activity_top, "认证申诉");
		View rightButton = findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		rootView = findViewById(R.id.appeal_rootView);

		schoolNameView = (TextView) findViewById(R.id.appeal_school_name);
		schoolNameView.setText(hotOrgCodes.getOrgName());

		infoView1 = findViewById(R.id.appeal_view1);
		MetricsUtil.setViewHeight(infoView1, 120);
		infoView2 = findViewById(R.id.appeal_view2);
		MetricsUtil.setViewHeight(infoView2, 120);
		infoView3 = findViewById(R.id.appeal_view3);
		MetricsUtil.setViewHeight(infoView3, 120);

		nameInput = (EditText) findViewById(R.id.appeal_name);
		numberInput = (EditText) findViewById(R.id.appeal_number);
		phoneInput = (EditText) findViewById(R.id.appeal_phone);
		submitButton = (TextView) findViewById(R.id.appeal_button);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Only the name, student number and school code are sent for the check; the phone number is
	 * not sent here and is carried to the next screen instead.
	 */
	private void submitAppeal() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("stuName", nameInput.getText().toString());
		params.put("studentNo", numberInput.getText().toString());
		params.put("orgCode", hotOrgCodes.getOrgCode());
		requestManager.sendRequest(Constants.CHECK_APPEAL_INFO, params, false, null, false, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object object, boolean succ, int statusCode, Object responseBean, Object arg) {
		super.onPostHandle(requestCode, object, succ, statusCode, responseBean, arg);
		if (succ) {
			switch (requestCode) {
			case Constants.CHECK_APPEAL_INFO:
				// The extras are read from the input fields at reply time, so an edit made while
				// the request was pending is what the next screen receives.
				Intent intent = new Intent(AppealActivity.this, AppealFirendsActivity.class);
				intent.putExtra("name", nameInput.getText().toString());
				intent.putExtra("number", numberInput.getText().toString());
				intent.putExtra("phone", phoneInput.getText().toString());
				intent.putExtra("orgCode", hotOrgCodes.getOrgCode());
				intent.putExtra("orgName", hotOrgCodes.getOrgName());
				startActivity(intent);
				AppealActivity.this.finish();
				break;

			default:
				break;
			}
		} else {
			// A failure shows arg's text only when it is non-null; otherwise nothing is
			// shown here beyond the superclass handling.
			if (arg != null) {
				ToastHelper.getInstance(AppealActivity.this).show(arg.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appeal_button:
			// The checks run in order and stop at the first failure, so only one prompt shows per
			// tap; submitAppeal runs only when all of them pass.
			if ("".equals(nameInput.getText().toString())) {
				ToastHelper.getInstance(AppealActivity.this).show("请输入你的姓名~");
			} else if ("".equals(numberInput.getText().toString())) {
				ToastHelper.getInstance(AppealActivity.this).show("请输入你的学号~");
			} else if ("".equals(phoneInput.getText().toString())) {
				ToastHelper.getInstance(AppealActivity.this).show("请输入你的手机号~");
			} else if (phoneInput.getText().toString().length() != 11) {
				ToastHelper.getInstance(AppealActivity.this).show("请输入正确的手机号~");
			} else {
				submitAppeal();
			}
			break;

		default:
			break;
		}

	}
}
