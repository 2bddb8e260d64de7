/*
 * Screen for changing the bound phone number in two steps chosen by type. With type 1 the user
 * proves the old number with an SMS code; on success the same screen switches to type 2, where a
 * new number and code are sent for binding. The send button requests an SMS code and, once the
 * server accepts, locks itself for a countdown driven by a Timer and CountdownTask. Responses
 * arrive in onPostHandle by request code. After a successful bind, the new number is saved to
 * preferences, the session and the local store, and isForm decides where the screen goes next.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.wallet.AddBankCardActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.regex.Pattern;

/**
 * 修改手机号
 * 
 */
public class TiePhoneActivity extends BaseActivity implements
		View.OnClickListener {
	
	Button sendButton;
	/**
	 * 填充的内容的类型
	 */
	private String type;
	private HttpRequester presenter;

	private EditText phoneEdit;
	private EditText passwordEdit;
	private Button communityButton;
	Timer timer;
	/**
	 * Set to 60 each time a countdown starts.
	 */
	int countdown;
	/**
	 * Holds the isForm extra, or "0" when absent; only "2", "3", "4" and "6" change the exit after
	 * binding.
	 */
	private String formFlag="0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tie_phone);
		// type must be present, since updateViewsByType calls equals on it;
		// BindingMobileClickListener passes "1" or "2".
		type = getIntent().getStringExtra("type");
		formFlag=getIntent().getExtras().getString("isForm","0");
		presenter = new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		initViews();
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.tie_phone_edt_phone);
		passwordEdit = (EditText) findViewById(R.id.tie_phone_edt_pass);
		sendButton = (Button) findViewById(R.id.tie_phone_send);
		sendButton.setOnClickListener(this);
		communityButton = (Button) findViewById(R.id.tie_phone_community);
		communityButton.setOnClickListener(this);
		MetricsUtil.setViewSize(communityButton, 952, 122);
		updateViewsByType();
	}

	private void updateViewsByType() {
		// Both fields are cleared on every call, so moving from step 1 to step 2 starts with empty
		// inputs.
		phoneEdit.setText("");
		passwordEdit.setText("");
		if (type.equals("1")) {
			communityButton.setText("进行验证");
			phoneEdit.setHint("输入旧手机号码");
			ViewBinder.bindView(findViewById(R.id.top_title), "解绑手机号");
		} else {
			communityButton.setText("完成绑定");
			phoneEdit.setHint("输入新手机号码");
			ViewBinder.bindView(findViewById(R.id.top_title), "绑定新手机号");
		}

	}

	private void startCountdown() {
		timer = new Timer();
		countdown = 60;
		// The first tick runs at once and the next ones every 1000 ms; each call creates a new
		// Timer.
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	@Override
	protected void onPostHandle(int requestCode, Object backData,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, backData, success, statusCode, response,
				arg);
		if (success) {
			switch (requestCode) {
			case Constants.SENDMESSAGE:
				// The button is disabled only after the server accepts the send, so a failed send
				// leaves it usable.
				sendButton.setBackgroundResource(R.drawable.verification_hui);
				sendButton.setClickable(false);
				startCountdown();
				break;

			case Constants.CHECKVAILCODE:
				// The old number is verified, so this screen switches to binding a new one.
				type = "2";
				updateViewsByType();
				break;
			case Constants.SYSTEM_SETTING_POHONE_BIND:
				PreferenceStore prefs = new PreferenceStore(this);
				// The userId preference holds the mobile number, the same value verifyOldPhone
				// checks, so it is replaced with the new number.
				prefs.putString("userId", phoneEdit.getText().toString());
				AppContext.UserSession.getLoginEntity().setMobile(phoneEdit.getText().toString());
				new LocalDataStore(this).saveLoginUser(AppContext.UserSession);
				// The exit depends on isForm: "2" just finishes; "3", "4" and "6" open
				// AddBankCardActivity with type 4 and isForm "2", "3" and "4"; any other value
				// returns result 10010 with the phone to the caller.
				if (formFlag.equals("2")) {
					finish();
				}else
					if (formFlag.equals("3")) {//启动添加银行卡界面
						Intent intent = new Intent(TiePhoneActivity.this,AddBankCardActivity.class);
						intent.putExtra("type", "4");
						intent.putExtra("isForm", "2");
						startActivity(intent);
						finish();
					}else
						if (formFlag.equals("4")) {
							Intent intent = new Intent(TiePhoneActivity.this,AddBankCardActivity.class);
							intent.putExtra("type", "4");
							intent.putExtra("isForm", "3");
							startActivity(intent);
							finish();
						}else
							if (formFlag.equals("6")) {
								Intent intent = new Intent(TiePhoneActivity.this,AddBankCardActivity.class);
								intent.putExtra("type", "4");
								intent.putExtra("isForm", "4");
								startActivity(intent);
								finish();
							}
				else {
								Intent data = new Intent(TiePhoneActivity.this,BindingMobileActivity.class);
								data.putExtra("phone", phoneEdit.getText().toString());
								setResult(10010, data);
								finish();
						}
				break;
			default:
				break;
			}
		} else {
			// A failure shows the text in arg only when arg is non-null.
			if (arg != null) {
				ToastHelper.getInstance(this).show(
						arg.toString());
			}
		}
	}

	/**
	 * 验证手机是否正确
	 */
	private void verifyOldPhone() {
		// The code is checked on the server only when the typed number equals the stored userId;
		// otherwise a toast asks for the correct number.
		if (phoneEdit.getText().toString()
				.equals(new PreferenceStore(this).getString("userId"))) {

			Map<String,Object> params=new HashMap<String, Object>();
			params.put("mobile", phoneEdit.getText().toString());
			params.put("vailCode", passwordEdit.getText().toString());
			presenter.sendRequest(Constants.CHECKVAILCODE, params, false,
					null, true, false);
		} else {
			ToastHelper.getInstance(this).show(
					"请输入正确的手机号~");
		}
	}

	/**
	 * 绑定新的手机号码
	 */
	private void bindNewPhone() {
		// Sends the new number and the SMS code; the response is handled in onPostHandle under
		// SYSTEM_SETTING_POHONE_BIND.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobileNumber", phoneEdit.getText().toString());
		params.put("vailCode", passwordEdit.getText().toString());
		presenter.sendRequest(Constants.SYSTEM_SETTING_POHONE_BIND, params, false,
				null, true, false);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tie_phone_send:
			String phoneNumber = phoneEdit.getText().toString();
			Pattern pattern = Pattern
					.compile("^((14[0-9])|(13[0-9])|(17[0-9])|(19[0-9])|(15[^4,\\D])|(18[0,1,2,5-9]))\\d{8}$");
			pattern.matcher(phoneNumber);
			// The send goes ahead whenever the text is non-empty and exactly 11 characters long;
			// flag 3 is sent with the number.
			if (!StringUtil.isEmpty(phoneNumber) && phoneNumber.length() == 11){
				hideSoftInputFromWindow();
				Map<String, Object> params = new HashMap<String, Object>();
				params.put("mobileNumber", phoneNumber);
				params.put("flag", "3");
				presenter.sendRequest(Constants.SENDMESSAGE, params, false,
						null, true, false);
			} else{
				ToastHelper.getInstance(this).show(
						getResources().getString(R.string.inputTel));
			}
			
			break;
		case R.id.tie_phone_community:
			// Checks the number, then the code, and only then dispatches by type: "1" verifies the
			// old number, and any other value binds.
			if (phoneEdit.getText().toString().equals("")) {
				ToastHelper.getInstance(this).show(
						getResources().getString(R.string.inputTel));
			} else if (passwordEdit.getText().toString().equals("")) {
				ToastHelper.getInstance(this).show(
						"请输入短信验证码~");
			} else {
				if(type.equals("1")){
					verifyOldPhone();
				}else{
					bindNewPhone();
				}
			}
			break;
		default:
			break;
		}
	}

}
