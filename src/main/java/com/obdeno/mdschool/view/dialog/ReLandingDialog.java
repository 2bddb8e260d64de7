/*
 * Activity shown as a small window that displays the "MSG" intent extra and offers to log in again
 * or to quit. Confirm calls loginIm and finishes. The quit button logs out of IM and finishes both
 * this activity and FindActivity.currentActivity, if it is set. It then blanks the stored "userId"
 * and "USERPWSSWODR" preferences, calls Gc and removes the QQ, Wechat and SinaWeibo accounts. Back
 * or Home runs the same logout and finish steps but leaves the stored credentials alone.
 */
package com.obdeno.mdschool.view.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.util.MetricsUtil;
import com.pgyersdk.crash.PgyCrashManager;

public class ReLandingDialog extends BaseActivity implements View.OnClickListener {
	private final String TAG = ReLandingDialog.class.getSimpleName();
	private String message;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_or_cancel);
		
		 WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值  
		  // Example: on a 1080×1920 screen the window attributes become 756 wide (70%) and 384
		  // high (20%), with alpha 0.5.
		  p.width = (int) (MetricsUtil.screenWidth * 0.7);    //宽度为屏幕占70%  
		  p.height = (int) (MetricsUtil.screenHeight * 0.2); 
		  p.alpha = 0.5f; //设置本身透明度  
	 
		
		// initData must run before initViews, because initViews writes message into the content
		// view.
		initData();

		initViews();
	}

	private void initData() {
		 message=getIntent().getStringExtra("MSG");
		 Log.d(TAG, "initData:"+message);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			// Cleanup runs first, and the key event is still passed to super.onKeyDown afterwards.
			finish(false);
			logoutIm();
			Gc();
			if(FindActivity.currentActivity!=null){
				FindActivity.currentActivity.finish();
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	public void initViews() {
		TextView content = (TextView) findViewById(R.id.content);
		content.setText(message);
		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(this);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		// The cancel view is relabelled "退出" here rather than in the layout.
		cancel.setText("退出");
		cancel.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.confirm:
			loginIm();
			finish(false);
			break;
		case R.id.cancel:
			// Only logoutIm is guarded: a failure is reported through PgyCrashManager, and the
			// rest of the teardown still runs.
			try {
				logoutIm();
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
			finish(false);
			if(FindActivity.currentActivity!=null){
				FindActivity.currentActivity.finish();
			}
			// Two separate PreferenceStore instances each write an empty string, clearing the
			// saved user id and password.
			new PreferenceStore(this).putString("userId", "");
			new PreferenceStore(this).putString("USERPWSSWODR", "");
			Gc();
			ShareSDK.getPlatform(QQ.NAME).removeAccount();
			ShareSDK.getPlatform(Wechat.NAME).removeAccount();
			ShareSDK.getPlatform(SinaWeibo.NAME).removeAccount();
			break;

		default:
			break;
		}

	}
}
