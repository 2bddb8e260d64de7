/*
 * Builds the system settings menu from included rows, each labelled through its textKey child and
 * sized with MetricsUtil, and routes taps by view id in onClick. Some rows open other screens and
 * three open dialogs whose listener classes get this activity. The back button logs out: it
 * finishes the FindActivity instance if one is live, blanks stored login strings and empties the
 * cache, databases and shared_prefs folders. It then starts the splash screen, drops the user
 * session and ends the process.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.login.ClauseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;
import com.obdeno.mdschool.view.dialog.SwitchDialog;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;

/**
 * 系统设置界面
 */
public class SystemSettingActivity extends BaseActivity implements View.OnClickListener {
	TextView titleView;
	Button backButton;
	/**
	 * Each row is an included layout with the same child ids, so textKey and textValue are looked
	 * up inside each row, not on the activity.
	 */
	View accountItem,

	privacyItem,videoItem,licenseItem,rateItem,cacheItem,aboutItem,messageItem,clearChatItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_setting_system);
		// Called before initViews, which uses MetricsUtil to size the rows and set the back
		// button's margin.
		MetricsUtil.initMetrics(SystemSettingActivity.this);
		initViews();
	}

	

	public void initViews() {
		titleView = (TextView) this.findViewById(R.id.top_title);
		titleView.setText("系统设置");
		titleView.setOnClickListener(SystemSettingActivity.this);

		backButton = (Button) this.findViewById(R.id.backApp);
		backButton.setOnClickListener(SystemSettingActivity.this);
		MetricsUtil.setViewMargins(backButton, 0, 80, 0, 0);
		accountItem = this.findViewById(R.id.zhszView);
		TextView textKey = (TextView) accountItem.findViewById(R.id.textKey);
		textKey.setText("账号设置");
		// The first row is given a height of 179 and the rest 126.
		MetricsUtil.setViewHeight(accountItem.findViewById(R.id.systemItemView), 179);
		accountItem.setOnClickListener(SystemSettingActivity.this);

		privacyItem = this.findViewById(R.id.ysszView);
		TextView textKey2 = (TextView) privacyItem.findViewById(R.id.textKey);
		textKey2.setText("隐私设置 ");
		MetricsUtil.setViewHeight(privacyItem.findViewById(R.id.systemItemView), 126);
		privacyItem.setOnClickListener(SystemSettingActivity.this);

		videoItem = this.findViewById(R.id.tpspView);
		TextView textKey3 = (TextView) videoItem.findViewById(R.id.textKey);
		textKey3.setText("视频设置");
		TextView textValue3 = (TextView) videoItem.findViewById(R.id.textValue);
		textValue3.setText("仅wifi下查看");
		MetricsUtil.setViewHeight(videoItem.findViewById(R.id.systemItemView), 126);
		videoItem.setOnClickListener(SystemSettingActivity.this);

		licenseItem = this.findViewById(R.id.rjxkView);
		TextView textKey4 = (TextView) licenseItem.findViewById(R.id.textKey);
		textKey4.setText("软件许可使用协议");
		MetricsUtil.setViewHeight(licenseItem.findViewById(R.id.systemItemView), 126);
		licenseItem.setOnClickListener(SystemSettingActivity.this);

		rateItem = this.findViewById(R.id.gwpfView);
		TextView textKey5 = (TextView) rateItem.findViewById(R.id.textKey);
		textKey5.setText("给我评分");
		MetricsUtil.setViewHeight(rateItem.findViewById(R.id.systemItemView), 126);
		rateItem.setOnClickListener(SystemSettingActivity.this);

		cacheItem = this.findViewById(R.id.qchcView);
		TextView textKey6 = (TextView) cacheItem.findViewById(R.id.textKey);
		textKey6.setText("清除缓存");
		MetricsUtil.setViewHeight(cacheItem.findViewById(R.id.systemItemView), 126);
		cacheItem.setOnClickListener(SystemSettingActivity.this);

		aboutItem = this.findViewById(R.id.bzfkView);
		TextView textKey7 = (TextView) aboutItem.findViewById(R.id.textKey);
		textKey7.setText("关于Me动");
		MetricsUtil.setViewHeight(aboutItem.findViewById(R.id.systemItemView), 126);
		aboutItem.setOnClickListener(SystemSettingActivity.this);

		messageItem = this.findViewById(R.id.xxtzView);
		TextView textKey8 = (TextView) messageItem.findViewById(R.id.textKey);
		textKey8.setText("新消息通知");
		PreferenceStore ps = new PreferenceStore(SystemSettingActivity.this);
		// The label shows on when the stored value is 1 and off for any other value; it is set
		// only once, here.
		if (ps.getInt("xxtzView") == 1) {
			TextView textValue8 = (TextView) messageItem.findViewById(R.id.textValue);
			textValue8.setText("开启");
		} else {
			TextView textValue8 = (TextView) messageItem.findViewById(R.id.textValue);
			textValue8.setText("关闭");
		}

		// findViewById on a view returns that view itself when its id matches, so this row and the
		// next are sized as a whole instead of through an inner systemItemView.
		MetricsUtil.setViewHeight(messageItem.findViewById(R.id.xxtzView), 126);
		messageItem.setOnClickListener(SystemSettingActivity.this);

		clearChatItem = this.findViewById(R.id.ltjlView);
		TextView textKey9 = (TextView) clearChatItem.findViewById(R.id.textKey);
		textKey9.setText("清空所有聊天记录");
		MetricsUtil.setViewHeight(clearChatItem.findViewById(R.id.ltjlView), 126);
		clearChatItem.setOnClickListener(SystemSettingActivity.this);

	}
	private void clearDirectory(File file) {
		// Deletes only the folder's direct children; File.delete returns false on a non-empty
		// subfolder, which then stays, and the return values are ignored. listFiles can return
		// null, in which case the loop throws and the caller's try block reports it.
		if (file != null && file.exists() && file.isDirectory()) {
			for (File item : file.listFiles()) {
				item.delete();
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.xxtzView:
			// 新消息通知
			SwitchDialog switchDialog = new SwitchDialog(SystemSettingActivity.this, R.style.dialog_exit,
					new SystemSettingSwitchListener(SystemSettingActivity.this));

			// The attributes are read and written back unchanged; only the centre gravity takes
			// effect before show().
			Window dialogWindow = switchDialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			dialogWindow.setAttributes(lp);
			switchDialog.show();
			break;
		case R.id.ltjlView:
			// 聊天记录
			JoinClubDialog joinClubDialog = new JoinClubDialog(SystemSettingActivity.this, R.style.dialog_exit, "是否清空所有聊天记录?",
					"1", "取消", "确定", new SystemSettingJoinClubListener(SystemSettingActivity.this));

			Window clearChatDialogWindow = joinClubDialog.getWindow();
			WindowManager.LayoutParams clearChatLp = clearChatDialogWindow.getAttributes();
			clearChatDialogWindow.setGravity(Gravity.CENTER);
			clearChatDialogWindow.setAttributes(clearChatLp);
			joinClubDialog.show();
			break;
		case R.id.qchcView:
			// 清除缓存
			JoinClubDialog cacheDialog =
					new JoinClubDialog(SystemSettingActivity.this, R.style.dialog_exit,
							"是否清除缓存信息?", "1", "取消", "确定", new SystemSettingDialogListener(
									SystemSettingActivity.this));

			Window d = cacheDialog.getWindow();
			WindowManager.LayoutParams lp4 = d.getAttributes();
			d.setGravity(Gravity.CENTER);
			d.setAttributes(lp4);
			cacheDialog.show();
			break;
		case R.id.rjxkView:
			// 使用协议
			Intent intent5 = new Intent(SystemSettingActivity.this, ClauseActivity.class);
			startActivity(intent5);
			break;
		case R.id.bzfkView:
			// 关于我们
			Intent intent4 = new Intent(SystemSettingActivity.this, AboutMeActivity.class);
			startActivity(intent4);
			break;
		case R.id.ysszView:
			// 隐私
			Intent intent3 = new Intent(SystemSettingActivity.this, PrivacyActivity.class);
			startActivity(intent3);
			break;
		case R.id.zhszView:
			// 账号设置
			Intent intent2 = new Intent(SystemSettingActivity.this, AccountSettingActivity.class);
			startActivity(intent2);
			break;
		case R.id.backApp:

			// Finishing the FindActivity instance is wrapped so that any failure is reported to
			// the crash reporter without stopping the logout.
			try {
				 if (FindActivity.currentActivity != null &&
						 !FindActivity.currentActivity.isFinishing()) {
					 FindActivity.currentActivity.finish();
					 }
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			// Stored login fields are blanked, and SHOW_MIAN_CODENAME is reset to a fixed default,
			// before any files are removed.
			PreferenceStore defaultStore = new PreferenceStore(this);
			defaultStore.putString("DS_THIRDPARTYUUID", "");
			defaultStore.putString("DS_THIRDPARTYTYPE", "");
			defaultStore.putString("DS_NICKNAME", "");
			defaultStore.putString("DS_SEX", "");
			defaultStore.putString("DS_USERHEADPATH", "");
			defaultStore.putString("SHOW_MIAN_CODENAME", "南京");
			defaultStore.putString("userId", "");
			defaultStore.putString("USERPWSSWODR", "");
			

			try {
				clearDirectory(getCacheDir());
				// Paths are built from the package name under /data/data. One try block covers all
				// three folders, so a failure is reported and logout carries on, but any folders
				// after the failing one are skipped.
				clearDirectory(new File("/data/data/" + getPackageName() + "/databases"));
				clearDirectory(new File("/data/data/" + getPackageName() + "/shared_prefs"));
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}

			// The splash screen is requested before the process is killed, so the system starts it
			// in a new process.
			Intent intentStart = new Intent(SystemSettingActivity.this, SplashScreenActivity.class);
			startActivity(intentStart);
			AppContext.UserSession = null;
			Gc();
			try {
				logoutIm();
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			// Ends this process at once: no code after this runs, and every activity of the app in
			// this process is gone.
			android.os.Process.killProcess(android.os.Process.myPid());
			break;
		}

	}
}
