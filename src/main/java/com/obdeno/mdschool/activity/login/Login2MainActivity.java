/*
 * Serves as the login landing screen: it offers password login, registration, the terms page and
 * sign-in through QQ, WeChat or Sina Weibo via ShareSDK. A social sign-in runs in a chain:
 * authorize shows a blocking dialog and asks the platform for the user profile. onComplete stores
 * that profile in preferences, and loginWithSavedAccount reads it back to send the third-party
 * login request. onPostHandle stores the resulting session and routes to FindActivity or
 * SelectSchoolActivity by authentication status. onTouch disables the other buttons while one is
 * pressed, and handleMessage enables all of them again whenever a message arrives.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity2.ActivityStack;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.login.LoginEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.LoadingDialog;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.ReLandingDialog;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 登陆主页
 */
public class Login2MainActivity extends BaseActivity implements Handler.Callback, View.OnClickListener,
		View.OnTouchListener, PlatformActionListener
{
	/** 等待加载框 */
	public LoadingDialog loadingDialog;
	/** 登陆按钮 */
	private Button loginButton;
	/** 注册按钮 */
	private Button registerButton;
	/** QQ登陆按钮 */
	private TextView qqButton;
	/** 新浪微博登陆按钮 */
	private TextView sinaButton;
	/** 微信登陆按钮 */
	private TextView weixinButton;
	/**查看条款*/
	private TextView clauseText;
	
	/** 网络请求器 */
	private HttpRequester requester;

	/** 上次登陆的时间 */
	private Long lastLoginTime;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    System.gc();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_login_main);

		// The handler must be created before the platform callbacks can fire, because onCancel,
		// onComplete and onError post to it without a null check.
		handler = new Handler(this);
		initViews();

		requester = new HttpRequester(this, bHandler, this);
		ShareSDK.initSDK(this);
		// Starting at zero lets the first third-party login response pass the three-second check
		// in onPostHandle.
		lastLoginTime = (long) 0;

	}

	/** 初始化界面控件 */
	private void initViews()
	{
		registerButton = (Button) findViewById(R.id.register_btn);
		registerButton.setOnClickListener(this);
		registerButton.setOnTouchListener(this);
		qqButton = (TextView) findViewById(R.id.qq);
		qqButton.setOnClickListener(this);
		qqButton.setOnTouchListener(this);
		sinaButton = (TextView) findViewById(R.id.sina);
		sinaButton.setOnClickListener(this);
		sinaButton.setOnTouchListener(this);
		weixinButton = (TextView) findViewById(R.id.weixin);
		weixinButton.setOnClickListener(this);
		weixinButton.setOnTouchListener(this);
		loginButton = (Button) findViewById(R.id.login_btn);
		loginButton.setOnClickListener(this);
		loginButton.setOnTouchListener(this);
		clauseText = (TextView) this.findViewById(R.id.clause_txt);
		clauseText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		// 登陆
			case R.id.login_btn:
			    startActivity(new Intent(Login2MainActivity.this, Login2NewActivity.class));
				break;
			// 注册
			case R.id.register_btn:
			    startActivity(new Intent(Login2MainActivity.this, RegisteredNewActivity.class));
				break;
			case R.id.qq:
				Platform qqPlat = ShareSDK.getPlatform(QQ.NAME);
				qqPlat.removeAccount(true);
				authorize(qqPlat);
				break;
			case R.id.weixin:
				Platform wxPlat = ShareSDK.getPlatform(Wechat.NAME);
				authorize(wxPlat);
				break;
			case R.id.sina:
				Platform sinaPlat = ShareSDK.getPlatform(SinaWeibo.NAME);
				authorize(sinaPlat);
				break;
			case R.id.clause_txt:
				Intent clauseIntent = new Intent(Login2MainActivity.this, ClauseActivity.class);
				startActivity(clauseIntent);
			default:
				break;
		}
	}
	
	/** 使用已保存的第三方账号信息登陆 */
	public void loginWithSavedAccount()
	{
		PreferenceStore loginStore = new PreferenceStore(this);
		Map<String, Object> params = new HashMap<String, Object>();

		params.put("thirdPartyUUID", loginStore.getString("DS_THIRDPARTYUUID"));
		params.put("thirdPartyType", loginStore.getString("DS_THIRDPARTYTYPE"));
		params.put("nickName", loginStore.getString("DS_NICKNAME"));
		params.put("sex", loginStore.getString("DS_SEX"));
		params.put("birthDay", "");
		params.put("userHeadPath", loginStore.getString("DS_USERHEADPATH"));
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
		params.put("healthStatus", "3");
		requester.sendRequest(Constants.THIRDPARTYLOGININFO, params, false, LoginEntityList.class, true, false);
	}

	// 第三方登录
	public void authorize(Platform plat)
	{
		if (plat == null)
		{
			return;
		}
		// A new dialog replaces the field each time, and outside touches cannot dismiss it. It
		// stays up until handleMessage or a failed request dismisses it.
		loadingDialog = new LoadingDialog(this);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.show();
		plat.setPlatformActionListener(this);
		plat.SSOSetting(false);
		// Clearing any stored account before showUser makes the platform ask for authorization
		// again instead of reusing a previous session.
		plat.removeAccount(true);
		plat.showUser(null);
		if (!plat.isValid())
		{

		}
	}

	private Handler handler;

	@Override
	public boolean handleMessage(Message msg)
	{
		// Message 15 from onComplete matches no case here but still falls through to the
		// re-enabling below.
		switch (msg.what)
		{
			case 13:
				if (loadingDialog != null)
				{
					loadingDialog.dismiss();
				}
				ToastHelper.getInstance(this).show(getResources().getString(R.string.auth_cancel));
				break;
			case 14:
				if (loadingDialog != null)
				{
					loadingDialog.dismiss();
				}
				ToastHelper.getInstance(this).show(getResources().getString(R.string.auth_error));
				break;
			case 16:
				if (loadingDialog != null)
				{
					loadingDialog.dismiss();
				}
				break;
			case 17:// 被踢出
				// The dialog is opened only if ActivityStack holds no ReLandingDialog instance, so
				// repeated kick-out messages do not stack copies.
				if (ActivityStack.getInstance().getActivity(ReLandingDialog.class) == null)
				{
					Intent intent = new Intent(Login2MainActivity.this, ReLandingDialog.class);
					intent.putExtra("MSG", "该账号已经在其他终端登录,是否重新登录？");
					startActivity(intent);
				}
				break;
		}
		// Every message re-enables all five buttons. This undoes onTouch for the social buttons,
		// which ACTION_UP leaves disabled.
		qqButton.setEnabled(true);
		sinaButton.setEnabled(true);
		weixinButton.setEnabled(true);
		registerButton.setEnabled(true);
		loginButton.setEnabled(true);
		return false;
	}

	@Override
	public void onCancel(Platform platform, int action)
	{
		// Only action 8 is reported to the user. Cancellations of other actions are ignored.
		if (action == 8)
			this.handler.sendEmptyMessage(13);
	}

	@Override
	public void onComplete(Platform palt, int action, HashMap<String, Object> userInfo)
	{
		if (action == 8)
		{
			// Message 15 reaches handleMessage, which re-enables the buttons while the loading
			// dialog stays shown.
			handler.sendEmptyMessage(15);
			PlatformDb db = palt.getDb();// 获取数据库

			// Gender maps "m" to "1"; any other value, null included, gives "2".
			String userGenderSexTemp = db.getUserGender();
			String userGenderSex = "2";
			if ("m".equals(userGenderSexTemp))
				userGenderSex = "1";
			String userIcon = db.getUserIcon();
			String nickname = db.getUserName();

			// The type defaults to "6". A platform name containing "QQ" gives "4", and one
			// containing "SinaWeibo" gives "7", so WeChat keeps "6".
			String loginType = "6";

			if (palt.getName().contains("QQ"))
			{
				loginType = "4";
			}
			else if (palt.getName().contains("SinaWeibo"))
			{
				loginType = "7";
			}

			PreferenceStore loginStore = new PreferenceStore(this);

			loginStore.putString("DS_THIRDPARTYUUID", palt.getDb().getUserId());
			loginStore.putString("DS_THIRDPARTYTYPE", loginType);
			loginStore.putString("DS_NICKNAME", nickname);
			loginStore.putString("DS_SEX", userGenderSex);
			loginStore.putString("DS_USERHEADPATH", userIcon);
			loginWithSavedAccount();
		}

	}

	@Override
	public void onError(Platform platform, int action, Throwable t)
	{
		if (action == 8)
			this.handler.sendEmptyMessage(14);
		// The stack trace is printed for every action, even those not reported to the user.
		t.printStackTrace();
	}

	@Override
	protected void onPostHandle(int what, Object response, boolean isSucess, int fromCache, Object cookie,
			Object postObject)
	{
		Log.d("wt", "LoginActivity-->onPostHandle--->" + what + "|" + isSucess);
		super.onPostHandle(what, response, isSucess, fromCache, cookie, postObject);
		if (isSucess)
		{
			switch (what)
			{
				// On this branch the mobile number, not the user id, is saved under "userId".
				case 1006:
					LoginEntityList loginEntity = (LoginEntityList) response;
					if (loginEntity != null)
					{
						loadingDialog = new LoadingDialog(this);
						loadingDialog.setCanceledOnTouchOutside(false);
						loadingDialog.show();
						AppContext.UserSession = loginEntity;

						LocalDataStore localData = new LocalDataStore(this);
						localData.saveLoginUser(loginEntity);
						PreferenceStore loginStore = new PreferenceStore(this);
						loginStore.putString("userId", loginEntity.getLoginEntity().getMobile());
						loginStore.putString("USERPWSSWODR", "111111");
						loginIm();
						// Status "0" opens FindActivity and "1" opens SelectSchoolActivity, each
						// finishing this screen. Any other status leaves the user here, with a
						// loading dialog on this branch.
						if ("0".equals(loginEntity.getAuthenStatus()))
						{
							Intent intent = new Intent(this, FindActivity.class);
							startActivity(intent);
							finish();

						}
						else if ("1".equals(loginEntity.getAuthenStatus()))
						{
							Intent intent = new Intent(this, SelectSchoolActivity.class);
							startActivity(intent);
							finish();
						}
					}
					break;

				case Constants.USERLOGIN:
					LoginEntityList loginEntity2 = (LoginEntityList) response;
					if (loginEntity2 != null)
					{
						AppContext.UserSession = loginEntity2;

						// 保存用户信息
						LocalDataStore localData2 = new LocalDataStore(this);
						localData2.saveLoginUser(loginEntity2);

						PreferenceStore curInstitutionCodeStore = new PreferenceStore(this);
						curInstitutionCodeStore.putString("curOrgCode", AppContext.UserSession.getOrgCode());
						loginIm();
						if ("0".equals(loginEntity2.getAuthenStatus()))
						{
							Intent intent = new Intent(this, FindActivity.class);
							startActivity(intent);
							finish();

						}
						else if ("1".equals(loginEntity2.getAuthenStatus()))
						{
							Intent intent = new Intent(this, SelectSchoolActivity.class);
							startActivity(intent);
							finish();
						}

					}
					break;
				case Constants.THIRDPARTYLOGININFO:
					Long currentTime = new Date().getTime();
					// Responses arriving within 3000 ms of the last one accepted are dropped. For
					// example, responses at t and t+2000 ms process only the first, while one at
					// t+3001 ms is processed. The response is not null-checked here.
					if (currentTime - lastLoginTime > 3000)
					{
						lastLoginTime = currentTime;
						LoginEntityList loginEntity3 = (LoginEntityList) response;
						AppContext.UserSession = loginEntity3;
						LocalDataStore localData3 = new LocalDataStore(this);
						localData3.saveLoginUser(loginEntity3);
						PreferenceStore ps = new PreferenceStore(this);
						ps.putString("userId", loginEntity3.getLoginEntity().getUserId());
						ps.putString("curOrgCode", loginEntity3.getOrgCode());
						loginIm();
						if ("0".equals(loginEntity3.getAuthenStatus()))
						{
							Intent intent = new Intent(this, FindActivity.class);
							startActivity(intent);
							finish();
						}
						else if ("1".equals(loginEntity3.getAuthenStatus()))
						{
							Intent intent = new Intent(this, SelectSchoolActivity.class);
							startActivity(intent);
							finish();
						}
					}
					break;
				case Constants.USERLOGIN2:
					LoginEntityList loginEntity1 = (LoginEntityList) response;

					if (loginEntity1 != null)
					{
						AppContext.UserSession = loginEntity1;

						LocalDataStore localData1 = new LocalDataStore(this);
						localData1.saveLoginUser(loginEntity1);

						// Unlike the other login results, this one always goes to FindActivity,
						// whatever the authentication status.
						loginIm();
						Intent intent = new Intent(this, FindActivity.class);
						startActivity(intent);
						finish();
					}
					break;
			}
		}
		else
		{
			if (loadingDialog != null)
			{
				loadingDialog.dismiss();
			}
			// A failure shows the generic toast only when no postObject accompanies it; otherwise
			// only the dialog is dismissed.
			if (postObject != null)
			{
			}
			else
			{
				ToastHelper.getInstance(this).show(getResources().getString(R.string.get_fail));
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{

		// Other actions, such as ACTION_CANCEL, change nothing, so buttons disabled on ACTION_DOWN
		// stay disabled until a handler message arrives.
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				// The pressed button stays enabled, so its click can still be delivered while the
				// others are locked.
				switch (v.getId())
				{
					case R.id.register_btn:
						qqButton.setEnabled(false);
						sinaButton.setEnabled(false);
						weixinButton.setEnabled(false);
						loginButton.setEnabled(false);
						break;
					case R.id.login_btn:
						qqButton.setEnabled(false);
						sinaButton.setEnabled(false);
						weixinButton.setEnabled(false);
						registerButton.setEnabled(false);
						break;
					case R.id.qq:
						sinaButton.setEnabled(false);
						weixinButton.setEnabled(false);
						registerButton.setEnabled(false);
						loginButton.setEnabled(false);
						break;
					case R.id.weixin:
						qqButton.setEnabled(false);
						sinaButton.setEnabled(false);
						registerButton.setEnabled(false);
						loginButton.setEnabled(false);
						break;
					case R.id.sina:
						qqButton.setEnabled(false);
						weixinButton.setEnabled(false);
						registerButton.setEnabled(false);
						loginButton.setEnabled(false);
						break;

				}
				break;
			case MotionEvent.ACTION_UP:
				// Only the register and login buttons restore the others on release. Social
				// buttons wait for handleMessage, which runs once their authorization ends.
				switch (v.getId())
				{
					case R.id.register_btn:
					case R.id.login_btn:
						qqButton.setEnabled(true);
						sinaButton.setEnabled(true);
						weixinButton.setEnabled(true);
						registerButton.setEnabled(true);
						loginButton.setEnabled(true);
						break;
				}
				break;
		}
		// Returning false lets the touch continue to normal click handling, so onClick still
		// fires.
		return false;
	}
}
