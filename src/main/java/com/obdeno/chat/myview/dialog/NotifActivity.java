/*
 * Shows an announcement taken from the "MSG" intent extra, with a confirm button and a cancel
 * button relabeled "忽略". Both buttons are wired to the static onClickListener.
 */
package com.obdeno.chat.myview.dialog;

import android.os.Bundle;
import android.util.Log;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;

/**公告信息确认对话框
 */
public class NotifActivity extends BaseActivity{
	private String msg;
	private final String TAG=NotifActivity.class.getSimpleName();
	
	/**确认与忽略按钮共用的点击回调，需在启动NotifActivity前赋值
	 */
	public static OnClickListener onClickListener;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.confirm_or_cancel);
		// initData has to run first, since initView puts msg on screen.
		initData();
		initView();
	}
	private void initData() {
		msg=getIntent().getStringExtra("MSG");
		Log.d(TAG, "initDate:"+msg);

	}

	public void initView() {
		//初始化内容
		TextView contentTV = (TextView) findViewById(R.id.content);
		contentTV.setText(msg);
		//初始化按钮
		TextView confirm = (TextView) findViewById(R.id.confirm);
		// One listener serves both buttons, so it must tell them apart by view id. Nothing here
		// finishes the activity; closing it is left to that listener.
		confirm.setOnClickListener(onClickListener);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		cancel.setText("忽略");
		cancel.setOnClickListener(onClickListener);
		
		Log.d(TAG, "initView:"+onClickListener);
	
	}

	
}
