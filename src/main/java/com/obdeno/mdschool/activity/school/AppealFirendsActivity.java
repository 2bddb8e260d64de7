/*
 * Second appeal screen. It takes the student's name, number, phone, school code and school name
 * from the intent, and collects three classmates' student numbers and phones. After checking that
 * none of these is empty, it sends everything in one request. A successful reply closes the screen
 * and shows a confirmation toast; a failure toasts the reply's arg text when present. The values
 * from the first screen are fixed at onCreate and cannot be edited here.
 */
package com.obdeno.mdschool.activity.school;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class AppealFirendsActivity extends BaseActivity implements
		View.OnClickListener {

	private View rootView;
	private View pane1;
	private View pane2;
	private View pane3;
	private View pane4;
	private View pane5;
	private View pane6;
	private EditText classmateNumber1;
	private EditText classmatePhone1;
	private EditText classmateNumber2;
	private EditText classmatePhone2;
	private EditText classmateNumber3;
	private EditText classmatePhone3;
	private TextView commitButton;

	private HttpRequester requestManager;

	private String studentName;
	private String studentNumber;
	private String mobile;
	private String orgCode;
	private String orgName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appeal_friends);
		MetricsUtil.initMetrics(this);
		// Replies to sendRequest come back through onPostHandle; the requester exists before the
		// commit button is wired in initViews.
		requestManager = new HttpRequester(this, bHandler, this);

		// Each value falls back to an empty string when its key is absent or null, so
		// submitClassmates always puts a String for every first-screen field.
		studentName = getIntent().getExtras().getString("name", "");
		studentNumber = getIntent().getExtras().getString("number", "");
		mobile = getIntent().getExtras().getString("phone", "");
		orgCode = getIntent().getExtras().getString("orgCode", "");
		orgName = getIntent().getExtras().getString("orgName", "");

		this.initViews();
	}

	private void initViews() {
		View activity_top = findViewById(R.id.top_title);
		ViewBinder.bindView(activity_top, "邀请好友");
		View rightButton = findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		rootView = findViewById(R.id.appeal_childRtView);

		// initMetrics ran in onCreate before this method, and all six panes get the same 120
		// height value from MetricsUtil.
		pane1 = findViewById(R.id.appeal_view1);
		MetricsUtil.setViewHeight(pane1, 120);
		pane2 = findViewById(R.id.appeal_view2);
		MetricsUtil.setViewHeight(pane2, 120);
		pane3 = findViewById(R.id.appeal_view3);
		MetricsUtil.setViewHeight(pane3, 120);
		pane4 = findViewById(R.id.appeal_view4);
		MetricsUtil.setViewHeight(pane4, 120);
		pane5 = findViewById(R.id.appeal_view5);
		MetricsUtil.setViewHeight(pane5, 120);
		pane6 = findViewById(R.id.appeal_view6);
		MetricsUtil.setViewHeight(pane6, 120);

		classmateNumber1 = (EditText) findViewById(R.id.appeal_number1);
		classmatePhone1 = (EditText) findViewById(R.id.appeal_phone1);
		classmateNumber2 = (EditText) findViewById(R.id.appeal_number2);
		classmatePhone2 = (EditText) findViewById(R.id.appeal_phone2);
		classmateNumber3 = (EditText) findViewById(R.id.appeal_number3);
		classmatePhone3 = (EditText) findViewById(R.id.appeal_phone3);
		commitButton = (TextView) findViewById(R.id.appeal_button_commit);
		commitButton.setOnClickListener(this);
	}

	/**
	 * The request repeats the first screen's identity fields and adds the three classmate pairs
	 * under keys numbered 1 to 3, in the same order as the fields on screen.
	 */
	private void submitClassmates() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("stuName", studentName);
		params.put("studentNo", studentNumber);
		params.put("mobile", mobile);
		params.put("orgCode", orgCode);
		params.put("orgName", orgName);
		params.put("classmateNo1", classmateNumber1.getText().toString());
		params.put("classmateMobile1", classmatePhone1.getText().toString());
		params.put("classmateNo2", classmateNumber2.getText().toString());
		params.put("classmateMobile2", classmatePhone2.getText().toString());
		params.put("classmateNo3", classmateNumber3.getText().toString());
		params.put("classmateMobile3", classmatePhone3.getText().toString());
		requestManager.sendRequest(Constants.COMMUNT_APPEAL_INFO, params, false, null, false, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object object, boolean succ,
			int statusCode, Object responseBean, Object arg) {
		super.onPostHandle(requestCode, object, succ, statusCode, responseBean,
				arg);
		if (succ) {
			switch (requestCode) {
			// finish only schedules the close, so the toast shown right after it still uses a live
			// context.
			case Constants.COMMUNT_APPEAL_INFO:
				AppealFirendsActivity.this.finish();
				ToastHelper.getInstance(AppealFirendsActivity.this).show("你的申诉提交成功，请等待短信通知~");
				break;
			default:
				break;
			}
		} else {
			// As on the first screen, a failed reply shows arg's text only when arg is non-null.
			if (arg != null) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show(
						arg.toString());
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appeal_button_commit:
			// Six checks run in screen order, number then phone for each classmate, and stop at
			// the first empty field, so the one prompt shown names the exact gap.
			if ("".equals(classmateNumber1.getText().toString())) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第一个同学的学号~");
			} else if ("".equals(classmatePhone1.getText().toString())) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第一个同学的手机号~");
			} else if ("".equals(classmateNumber2.getText().toString())) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第二个同学的学号~");
			} else if ("".equals(classmatePhone2.getText().toString())) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第二个同学的手机号~");
			} else if ("".equals(classmateNumber3.getText().toString())) {
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第三个同学的学号~");
			} else if ("".equals(classmatePhone3.getText().toString())) {
				// Unlike the first screen, this screen gives classmate phones no length check; any
				// non-empty text is accepted and sent.
				ToastHelper.getInstance(AppealFirendsActivity.this).show("请输入第三个同学的手机号~");
			} else {
				submitClassmates();
			}
			break;

		default:
			break;
		}

	}
}
