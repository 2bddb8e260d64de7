/*
 * Phone number verification reached from the payment screen. SendCodeClickListener and
 * SubmitCodeClickListener each receive this activity. Server replies arrive in onPostHandle: a
 * sent code starts a 60-second resend countdown, and a passed check closes the screen. An
 * SmsContentObserver given SmsHandler watches SMS.CONTENT_URI from onCreate until onDestroy.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.login.SmsContentObserver;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.login.SMS;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.Timer;

public class SportTelVerificationActivity extends BaseActivity {
	private TextView titleText;
	HttpRequester dataRequester;
	EditText telText, yzmText;
	Button send;
	private Button submit;
	String telNumber;
	/**
	 * Created during construction, before onCreate, so it already exists when registerSmsObserver
	 * hands it to the observer.
	 */
	private Handler handler = new SmsHandler(this);
	private ContentResolver resolver;
	private ContentObserver smsObserver;
	Timer timer;
	int sec;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_telverification);

		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.sport_tel_hmyz);

		dataRequester = new HttpRequester(this, bHandler,
				SportTelVerificationActivity.this);

		initViews();
		registerSmsObserver();
	}

	void initViews() {
		telText = (EditText) findViewById(R.id.tel);
		yzmText = (EditText) findViewById(R.id.yzm);
		send = (Button) findViewById(R.id.send);
		send.setOnClickListener(new SendCodeClickListener(this));
		submit = (Button) findViewById(R.id.submit);
		submit.setOnClickListener(new SubmitCodeClickListener(this));
	}

	public void registerSmsObserver() {
		resolver = getContentResolver();
		smsObserver = new SmsContentObserver(resolver, handler);
		// notifyForDescendants is true, so changes under any child URI of SMS.CONTENT_URI also
		// reach the observer.
		resolver.registerContentObserver(SMS.CONTENT_URI, true, smsObserver);
	}

	private void startCountdown() {
		send.setTextColor(getResources().getColor(R.color.text6));
		send.setBackgroundResource(R.drawable.button2);
		// A new Timer fires CountdownTask at once and then every 1000 ms, with sec starting at 60.
		timer = new Timer();
		sec = 60;
		timer.schedule(new CountdownTask(this), 0, 1000);
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean successful,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, successful, statusCode, response, arg);
		if (successful) {
			switch (requestCode) {
			case Constants.SENDMESSAGE:
				ToastHelper.getInstance(SportTelVerificationActivity.this).show(
						"短信已发送");
				startCountdown();
				break;
			case Constants.CHECKVAILCODE:
				ToastHelper.getInstance(SportTelVerificationActivity.this).show(
						"验证通过");
				finish();
				break;
			}
		} else {
			// Any failed request, whatever its code, shows the same generic toast.
			ToastHelper.getInstance(SportTelVerificationActivity.this).show("请求失败");
		}
	}

	@Override
	protected void onDestroy() {
		// The observer is unregistered before super.onDestroy so it stops firing for a destroyed
		// screen.
		if (resolver != null && smsObserver != null) {
			resolver.unregisterContentObserver(smsObserver);
		}
		super.onDestroy();
	}

}
