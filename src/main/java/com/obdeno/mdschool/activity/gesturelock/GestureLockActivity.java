/*
 * Hosts the gesture password screen in one of three modes chosen by the type extra. onCreate reads
 * the extras, sets the title, and builds the gesture view at nine tenths of the screen width
 * inside the container layout, wiring in GestureCompleteListener and ForgetPasswordListener. Those
 * listeners read and write this activity's package-private fields. The request they send comes
 * back through onPostHandle, which marks the wallet's gesture lock as enabled.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.wallet.MyWalletActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

public class GestureLockActivity extends BaseActivity {

	/**
	 * Defaults to "0" when absent, which matches none of the titled modes.
	 */
	String type;
	HttpRequester requestHelper;
	String gesturePassword;
	TextView forgetPasswordView;
	FrameLayout containerLayout;
	GestureContentView gestureView;
	
	boolean isFirstInput = true;
	
	/**
	 * First of the two entries while setting or changing, kept between listener calls.
	 */
	String firstPassword;
	String isBindPhone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gesture_lock_main);
		
		requestHelper = new HttpRequester(GestureLockActivity.this, bHandler, GestureLockActivity.this);
		// Extras are required, because getString is called directly on getExtras().
		type = getIntent().getExtras().getString("type", "0");
		//1开启手势密码2设置手势密码3修改手势密码
		if(type.equals("1")){
			ViewBinder.bindView(this.findViewById(R.id.top_title),"开启手势密码" );
			// Only mode 1 reads the stored gesture and phone-binding flag; in other modes they
			// stay null.
			gesturePassword = getIntent().getExtras().getString("gestPsw", "");
			isBindPhone = getIntent().getExtras().getString("isBindPhone", "");
		}else if(type.equals("2")){
			ViewBinder.bindView(this.findViewById(R.id.top_title),"设置手势密码");
		}else if(type.equals("3")){
			ViewBinder.bindView(this.findViewById(R.id.top_title),"修改手势密码");
		}
		
		forgetPasswordView = (TextView) this.findViewById(R.id.forget_password);
		forgetPasswordView.setOnClickListener(new ForgetPasswordListener(GestureLockActivity.this));
		
		int screenWidth = DisplayUtil.getScreenSize(this)[0];
		// Integer math: a 1080 px wide screen gives 1080 * 9 / 10 = 972 px.
		int width = screenWidth * 9 / 10;
		
		containerLayout = (FrameLayout) this.findViewById(R.id.container);
		
		gestureView = new GestureContentView(GestureLockActivity.this, width, false, "",
				new GestureCompleteListener(GestureLockActivity.this));
		gestureView.setParentView(containerLayout);
	}
	
	@Override
	protected void onPostHandle(int what, Object obj, boolean isSuccess, int replyCode, Object originalData, Object transData) {
		super.onPostHandle(what, obj, isSuccess, replyCode, originalData, transData);
		if (isSuccess) {
			switch (what) {
			case Constants.BIND_GUESLOCK:
				// Static field, so the wallet screen sees the new value the next time it reads it.
				MyWalletActivity.gestureLockEnabled = "1";
				if(type.equals("2")){
					finish();
				}else if(type.equals("3")){
					finish();
				}
				ToastHelper.getInstance(this).show("手势密码设置成功~");
				break;

			default:
				break;
			}
		}else {
			// On failure the reply's transData, if present, is shown as the message.
			if(transData != null){
				ToastHelper.getInstance(this).show(transData.toString());
			}
		}
	}
}
