/*
 * Signs the user in with a third-party UUID passed in by the launching Intent, then opens the home
 * screen. onCreate reads the extras, starts a spinning animation and sends the login request at
 * once. When the request succeeds, onPostHandle publishes the session, persists it and posts
 * message 1000 to handleMessage, which starts HomeActivity. Any failed request shows a toast and
 * closes the screen.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.HomeActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 一键登陆跳转页面
 * 
 */
public class IntentActivity extends BaseActivity implements Handler.Callback
{
	/** 用户的UUID */
	private String uuid;
	/** 手机号码 */
	private String phoneNum;
	/** Token */
	private String token;
	/** 网络请求器 */
	private HttpRequester requester;
	/** 等待加载框 */
	LoadingDialog loadingDialog;

	/** 判断用户在其他终端登陆的用户下线通知展示 */
	final int kickedOutWhat = 16;
	/** 登录失败重试次数 */
	int retryCount = 0;
	/** 最后一次登陆的时间 */
	private Long lastLoginTime = (long) 0;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.intent_login_layout);

		// The requester delivers replies to onPostHandle, so it must exist before loginThirdParty
		// runs at the end of onCreate.
		requester = new HttpRequester(this, bHandler, this);
		loadingDialog = new LoadingDialog(this);

		Intent intent = getIntent();
		// Each extra is null when the caller did not supply it; only uuid is sent to the server.
		uuid = intent.getStringExtra("uuid");
		phoneNum = intent.getStringExtra("phoneNum");
		token = intent.getStringExtra("token");

		Animation animation = AnimationUtils.loadAnimation(this, R.anim.tip);
		LinearInterpolator lin = new LinearInterpolator();
		animation.setInterpolator(lin);
		if (animation != null)
		{
			View view = findViewById(R.id.image);
			view.startAnimation(animation);
		}

		loginThirdParty();
	}

	/** 第三方登陆 */
	private void loginThirdParty()
	{
		Map<String, Object> params = new HashMap<String, Object>();
		// Only the UUID and the fixed type carry values; every profile field is sent as an empty
		// string.
		params.put("thirdPartyUUID", uuid);
		params.put("thirdPartyType", "2");
		params.put("nickName", "");
		params.put("sex", "");
		params.put("birthDay", "");
		params.put("userHeadPath", "");
		params.put("userHeight", "");
		params.put("userWeight", "");
		params.put("realName", "");
		params.put("idNumber", "");
		params.put("citizenCard", "");
		params.put("mobile", "");
		params.put("email", "");
		params.put("qqNum", "");
		params.put("weixinNum", "");
		params.put("renrenNum", "");
		params.put("weiboNum", "");

		requester.sendRequest(Constants.THIRDPARTYLOGININFO, params, false, LoginEntityList.class, false, false);
	}

	@Override
	protected void onPostHandle(int what, Object response, boolean isSucess, int fromCache, Object cookie,
			Object postObject)
	{
		super.onPostHandle(what, response, isSucess, fromCache, cookie, postObject);
		if (isSucess)
		{
			switch (what)
			{
				case Constants.THIRDPARTYLOGININFO:
					Long loginTime = new Date().getTime();
					// The response is cast without a null check and becomes the process-wide
					// session before it is saved locally and its user id and organisation code are
					// written to preferences.
					AppContext.UserSession = (LoginEntityList) response;
					new LocalDataStore(this).saveLoginUser(AppContext.UserSession);
					PreferenceStore ps = new PreferenceStore(this);
					ps.putString("userId", AppContext.UserSession.getLoginEntity().getUserId());
					ps.putString("curOrgCode", AppContext.UserSession.getOrgCode());
					// Navigation is deferred through a new Handler on the current thread's looper,
					// so it runs after onPostHandle has returned.
					new Handler(this).sendEmptyMessage(1000);
					break;
			}
		}
		else
		{
			// Any failure, for whatever request, toasts and finishes this activity.
			ToastHelper.getInstance(IntentActivity.this).show("跳转失败!");
			finish();
		}
	}

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 1000:
				if (loadingDialog != null)
				{
					loadingDialog.dismiss();
				}
				// 跳转到首页
				Intent intent1 = new Intent(this, HomeActivity.class);
				// This activity is not finished after HomeActivity starts.
				intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent1);
				break;
			case 1001:
				// While retryCount is below one, this message has no effect.
				if (retryCount >= 1)
				{
					if (loadingDialog != null)
					{
						loadingDialog.dismiss();
					}
					retryCount = 0;
					ToastHelper.getInstance(IntentActivity.this).show("跳转失败!");
					finish();
				}
				break;
			case kickedOutWhat:
				ToastHelper.getInstance(IntentActivity.this).show("该账号已经在其他终端登录");
				break;
		}
		// Returning false lets the Handler go on to its own handleMessage as well.
		return false;
	}

}
