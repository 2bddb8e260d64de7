/*
 * Shows an incoming friend request as a small activity. It reads the requesting ChatFriend from
 * the launching intent, shows their nickname with cancel and agree choices, and on agree asks
 * ApiClient to accept the request by friend id. Either choice closes the activity at once, so the
 * server's answer only reaches the log.
 */
package com.obdeno.chat.myview.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;

public class AddFriendNotifyDialog extends Activity implements OnClickListener {
	ApiClient apiClient;
	AlertDialog callMenuDialog;
	ChatFriend chatFriend;
	TextView msgTV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_notify_dialog);
		// Shared ApiClient from HDCache; it is needed only by the agree branch of onClick.
		apiClient = HDCache.getInstance(this);
		// initData must run before initView, because initView reads the nickname from chatFriend;
		// the intent has to carry a serialized ChatFriend under the key "ChatFriend".
		initData();
		initView();
	}

	private void initData() {
		chatFriend = (ChatFriend) getIntent().getSerializableExtra("ChatFriend");
	}

	protected void initView() {
		msgTV = (TextView) findViewById(R.id.notify_dialog_msg);
		TextView cancel = (TextView) findViewById(R.id.notify_dialog_cancel);
		TextView agree = (TextView) findViewById(R.id.notify_dialog_agree);

		msgTV.setText(chatFriend.getNickName() + "添加你为好友");
		cancel.setOnClickListener(this);
		agree.setOnClickListener(this);
	}

	public interface OnDialogClick {
		public void selectView(int n);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notify_dialog_cancel:
			Toast.makeText(this, "取消", Toast.LENGTH_SHORT).show();
			break;
		case R.id.notify_dialog_agree:
			Toast.makeText(this, "同意", Toast.LENGTH_SHORT).show();
			// The accept request is asynchronous and finish() below runs right away, so these
			// callbacks only log and must not touch this activity's views.
			apiClient.agreeAddFriend(chatFriend.getFriendId(), new ApiClient.OperateCallback() {

				@Override
				public void onSuccess() {
					Log.d("wt", "NotifyDialog》添加好友成功");

				}

				@Override
				public void onFailure(String arg0) {
					Log.d("wt", "NotifyDialog》添加好友" + arg0);
				}
			});

			break;
		default:

			break;
		}
		// Reached after every tap, including cancel and unknown views, so each launch of this
		// activity answers a single choice.
		finish();

	}

}
