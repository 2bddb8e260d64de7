/*
 * Changes or first sets the account password, then handles the server's reply. The "type" extra
 * chooses the mode. "1" means change: the old-password row and the forgotten-password link are
 * shown, and the old and new passwords go to MODIFY_PASSWORD. "2" means set: only the new password
 * and the "telNumber" extra go to SETTING_PASSWORD. onClick checks the fields in a fixed order
 * before sending anything. onPostHandle gets the result through the BaseActivity handler. A
 * successful set-password reply wipes the stored login state and restarts at the splash screen.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.login.RegisterActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginPswSettingActivity extends BaseActivity implements View.OnClickListener{
	private TextView rightButton ;
	private HttpRequester requestManager;
	private View passView1,passView2,passView3,oldPassView;
	private EditText newPassEdit1,newPassEdit2,oldPassEdit;
	private TextView forgetPassText;
	/**
	 * telNumber is read only in set mode, where it is sent as "mobile". type holds "1" or "2" and
	 * drives both initViews and onPostHandle.
	 */
	private String telNumber,type;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_setting);
		MetricsUtil.initMetrics(this);
		requestManager = new HttpRequester(this, bHandler, this);
		telNumber = getIntent().getStringExtra("telNumber");
		
		try{
			// If the intent has no extras, getExtras() returns null and the call throws. The catch
			// then reports the exception and falls back to change mode, so the screen still opens.
			type = getIntent().getExtras().getString("type", "1");//1,修改密码  2，设置密码
		}catch(Exception e){
			PgyCrashManager.reportCaughtException(this, e);
			type="1";
		}
		
		initViews();
	}
	
	private void initViews(){
		oldPassView=findViewById(R.id.old_passView);
		passView1 = findViewById(R.id.passView1);
		MetricsUtil.setViewHeight(passView1, 130);
		passView2 = findViewById(R.id.passView2);
		MetricsUtil.setViewHeight(passView2, 130);
		passView3 = findViewById(R.id.passView3);
		MetricsUtil.setViewHeight(passView3, 130);
		oldPassEdit = (EditText)findViewById(R.id.old_pass);
		newPassEdit1 = (EditText)findViewById(R.id.new_pass1);
		newPassEdit2 = (EditText)findViewById(R.id.new_pass2);
		rightButton = (TextView)findViewById(R.id.rightButton3);
		rightButton.setOnClickListener(this);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setText("完成");
		forgetPassText=(TextView)findViewById(R.id.forget_pass);
		forgetPassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		forgetPassText.setOnClickListener(this);
		// A type other than "1" or "2" takes neither branch, so the title and the row visibility
		// stay as the layout defines them.
		if("1".equals(type)){
			ViewBinder.bindView(findViewById(R.id.top_title), "修改密码");
			oldPassView.setVisibility(android.view.View.VISIBLE);
			forgetPassText.setVisibility(android.view.View.VISIBLE);
		}else if("2".equals(type)){
			ViewBinder.bindView(findViewById(R.id.top_title), "设置密码");
			oldPassView.setVisibility(android.view.View.GONE);
			forgetPassText.setVisibility(android.view.View.GONE);
		}
	
	}
	
	
	/**
	 * Forgotten-password route. With no mobile number on the session's login entity (null or
	 * empty), it opens phone binding, tagged type "2" and isForm "6", and finishes this screen.
	 * Otherwise it opens RegisterActivity in reset mode and keeps this screen on the back stack.
	 */
	private void jumpToRegisterOrTiePhone(){
		if(AppContext.UserSession.getLoginEntity().getMobile()==null || AppContext.UserSession.getLoginEntity().getMobile().equals("")){
			Intent intent = new Intent(LoginPswSettingActivity.this, TiePhoneActivity.class);
			intent.putExtra("type", "2");//绑定手机
			intent.putExtra("isForm", "6");//由修改密码跳转到绑定手机
			startActivity(intent);
			finish();
		}else{
			Intent intent = new Intent(LoginPswSettingActivity.this, RegisterActivity.class);
			intent.putExtra("status","1"); //重置密码
			startActivity(intent);
		}
	}
	
	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//忘记密码
		case R.id.forget_pass:
			jumpToRegisterOrTiePhone();
			break;
		//完成
		case R.id.rightButton3:
			// The old-password check depends on row visibility rather than on type, so it runs
			// only when initViews showed that row (change mode).
			if(oldPassView.getVisibility()==android.view.View.VISIBLE){
				if("".equals(oldPassEdit.getText().toString())){
					ToastHelper.getInstance(LoginPswSettingActivity.this).show("请输入原密码~");
					return;
				}
			}

			if("".equals(newPassEdit1.getText().toString())){
				ToastHelper.getInstance(LoginPswSettingActivity.this).show("请输入新密码~");
				return;
			}
			// Length is counted in chars and both bounds are inclusive. A 5-char password is
			// rejected; 6 and 20 chars pass. The repeat field is never length-checked, but it must
			// equal this one exactly, so it is held to the same range.
			if(newPassEdit1.getText().toString().length()<6 ||newPassEdit1.getText().toString().length()>20){
				ToastHelper.getInstance(LoginPswSettingActivity.this).show("密码长度应该为6-20位~");
				return;
			}

			if("".equals(newPassEdit2.getText().toString())){
				ToastHelper.getInstance(LoginPswSettingActivity.this).show("请输入重复新密码~");
				return;
			}
			// Checked last, after both fields are known to be non-empty, so the mismatch message
			// only appears when both entries are present.
			if(!newPassEdit1.getText().toString().equals(newPassEdit2.getText().toString())){
				ToastHelper.getInstance(LoginPswSettingActivity.this).show("两次输入的新密码不一致~");
				return;
			}
			// Each mode sends its own key set to its own request code. onPostHandle tells the
			// replies apart by those codes.
			Map<String,String> map = new HashMap<String,String>();
			if("1".equals(type)){
				map.put("password", oldPassEdit.getText().toString());
				map.put("newPassword", newPassEdit1.getText().toString());
				requestManager.sendRequest(Constants.MODIFY_PASSWORD, map, false, null, true, false);
			}else if("2".equals(type)){
				map.put("newPassword", newPassEdit1.getText().toString());
				map.put("mobile", telNumber);
				requestManager.sendRequest(Constants.SETTING_PASSWORD, map, false, null, true, false);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean success,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, success, statusCode, response, arg);
		// On success only SETTING_PASSWORD and MODIFY_PASSWORD are acted on. Any other request
		// code is ignored.
		if(success){
			switch (requestCode) {
			case Constants.SETTING_PASSWORD://密码重置
				ToastHelper.getInstance(LoginPswSettingActivity.this).show("密码重置成功,请重新登录~");
				hideSoftInputFromWindow();
				// Both branches reset the same preference keys to empty, except
				// SHOW_MIAN_CODENAME, which gets a fixed non-empty value. They then delete the
				// cache, database and shared-preference files and null the session. The branches
				// differ only in how they leave.
				if("2".equals(type)){
					PreferenceStore mPreferenceStore = new PreferenceStore(LoginPswSettingActivity.this);
					mPreferenceStore.putString("DS_THIRDPARTYUUID", "");
					mPreferenceStore.putString("DS_THIRDPARTYTYPE", "");
					mPreferenceStore.putString("DS_NICKNAME", "");
					mPreferenceStore.putString("DS_SEX", "");
					mPreferenceStore.putString("DS_USERHEADPATH", "");
					mPreferenceStore.putString("SHOW_MIAN_CODENAME", "南京");
					mPreferenceStore.putString("userId", "");
					mPreferenceStore.putString("USERPWSSWODR", "");
					// Each folder is cleared by clearDirectory. The first failure is caught and
					// reported, and any later folders are skipped, but the splash restart still
					// runs.
					try{
						clearDirectory(getCacheDir());
						File dbDir = new File("/data/data/" + this.getPackageName() + "/databases");
						clearDirectory(dbDir);
						File sharedDir = new File("/data/data/" + this.getPackageName() + "/shared_prefs");
						clearDirectory(sharedDir);
					}catch(Exception e){
						PgyCrashManager.reportCaughtException(this, e);
					}
					startActivity(new Intent(LoginPswSettingActivity.this, SplashScreenActivity.class));
					AppContext.UserSession = null;
					finish();
					Gc();
				}else{
					try {
						// In change mode a still-running FindActivity is finished through its
						// static reference before the stored state is wiped.
						if(FindActivity.currentActivity!=null && !FindActivity.currentActivity.isFinishing()){
							FindActivity.currentActivity.finish();
						}
					} catch(Exception e) {
						PgyCrashManager.reportCaughtException(this, e);
					}
					PreferenceStore mPreferenceStore = new PreferenceStore(LoginPswSettingActivity.this);
					mPreferenceStore.putString("DS_THIRDPARTYUUID", "");
					mPreferenceStore.putString("DS_THIRDPARTYTYPE", "");
					mPreferenceStore.putString("DS_NICKNAME", "");
					mPreferenceStore.putString("DS_SEX", "");
					mPreferenceStore.putString("DS_USERHEADPATH", "");
					mPreferenceStore.putString("SHOW_MIAN_CODENAME", "南京");
					mPreferenceStore.putString("userId", "");
					mPreferenceStore.putString("USERPWSSWODR", "");
					try{
						clearDirectory(getCacheDir());
						File dbDir = new File("/data/data/" + this.getPackageName() + "/databases");
						clearDirectory(dbDir);
						File sharedDir = new File("/data/data/" + this.getPackageName() + "/shared_prefs");
						clearDirectory(sharedDir);
					}catch(Exception e){
						PgyCrashManager.reportCaughtException(this, e);
					}
					startActivity(new Intent(LoginPswSettingActivity.this, SplashScreenActivity.class));
					AppContext.UserSession = null;
					Gc();
					// Ends the app's process right after the splash activity has been requested.
					android.os.Process.killProcess(android.os.Process.myPid());
					try{
						logoutIm();
					}catch(Exception e){
						PgyCrashManager.reportCaughtException(this, e);
					}
					finish();
				}
				break;
			case Constants.MODIFY_PASSWORD://修改密码
					// A plain password change only confirms and closes. The stored login state is
					// left untouched.
					ToastHelper.getInstance(LoginPswSettingActivity.this).show("密码修改成功~");
					finish();
					hideSoftInputFromWindow();
				break;
			}
		}else{
			// On failure the server text is shown only when arg is non-null; otherwise
			// nothing is shown.
			if (null != arg) {
				ToastHelper.getInstance(LoginPswSettingActivity.this).show(arg.toString());
			}
		}
	}
	
	/**
	 * Removes only the direct entries of an existing directory and ignores each delete result.
	 * File.delete does not remove a non-empty directory, so nested folders with contents stay. A
	 * null or missing directory does nothing.
	 */
	private void clearDirectory(File dir) {
		if(dir!=null && dir.exists()&& dir.isDirectory()){
			for (File file : dir.listFiles()){
				file.delete();
			}
		}
	}
}
