/*
 * Builds and shows a per-friend action menu as soon as it is constructed, then routes each tap.
 * The IP call, video call and chat management rows open an activity carrying the friend, and the
 * delete row asks the server to remove the friend. Every tap dismisses the dialog, so each
 * instance serves one choice.
 */
package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.view.ChatManagementActivity;
import com.obdeno.chat.ui.view.IpPhoneActivity;
import com.obdeno.chat.ui.view.VideoPhoneActivity;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;

public class CallMenuDialog implements OnClickListener {
	Context context;
	TextView ip_phone;
	TextView video_phone;
	TextView chat_manage;
	TextView delete_friend;
	AlertDialog callMenuDialog;
	ChatFriend chatFriend;

	public CallMenuDialog(Context context, ChatFriend chatFriend) {
		this.context = context;
		this.chatFriend = chatFriend;
		callMenuDialog = new AlertDialog.Builder(context).create();
		// show() comes before initView because an AlertDialog installs its own layout the first
		// time it is shown, which would replace content set earlier.
		callMenuDialog.show();
		initView(R.layout.obdeno_call_menu_dialog);
	}

	protected void initView(int layout) {
		callMenuDialog.setContentView(layout);
		ip_phone = (TextView) callMenuDialog
				.findViewById(R.id.call_mune_dialog_ip_phone);
		video_phone = (TextView) callMenuDialog
				.findViewById(R.id.call_mune_dialog_video_phone);
		chat_manage = (TextView) callMenuDialog
				.findViewById(R.id.call_mune_dialog_chat_manage);
		delete_friend = (TextView) callMenuDialog
				.findViewById(R.id.call_mune_dialog_deletefriend);
		
		delete_friend.setOnClickListener(this);
		ip_phone.setOnClickListener(this);
		video_phone.setOnClickListener(this);
		chat_manage.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_mune_dialog_ip_phone:
			Toast.makeText(context, "跳转IP电话", Toast.LENGTH_SHORT).show();
			// Receivers find the friend inside a nested Bundle: extra "FromChatBar" holds a Bundle
			// whose "ChatFriend" entry is the serialized friend, and all three navigation rows use
			// this same shape.
			Intent it = new Intent(context, IpPhoneActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatFriend", chatFriend);
			it.putExtra("FromChatBar", bundle);
			Log.d("wt", "CallMenuDialog---" + chatFriend.getFriendId());
			context.startActivity(it);

			break;
		case R.id.call_mune_dialog_video_phone:
			Toast.makeText(context, "跳转视频电话", Toast.LENGTH_SHORT).show();
			Intent vit = new Intent(context, VideoPhoneActivity.class);
			Bundle bun = new Bundle();
			bun.putSerializable("ChatFriend", chatFriend);
			vit.putExtra("FromChatBar", bun);
			Log.d("wt", "CallMenuDialog---" + chatFriend.getFriendId());
			context.startActivity(vit);
			break;
		case R.id.call_mune_dialog_chat_manage:
			Intent cit = new Intent(context, ChatManagementActivity.class);

			Bundle bun_cit = new Bundle();
			bun_cit.putSerializable("ChatFriend", chatFriend);
			cit.putExtra("FromChatBar", bun_cit);
			Log.d("wt", "CallMenuDialog---" + chatFriend.getFriendId());
			context.startActivity(cit);
			break;
		case R.id.call_mune_dialog_deletefriend:
			String friendID = chatFriend.getFriendId();
			int index = friendID.lastIndexOf("@");
			if (index > 0) {
				friendID = friendID.substring(0, index);
			}
			// 请求删除好友
			HDCache.getInstance(context).requestRemoveFriend(friendID, new ApiClient.OperateCallback() {

				// The removal reply arrives after the dialog is already dismissed; both outcomes
				// are only logged.
				@Override
				public void onSuccess() {
					Log.d("wt", "删除成功");

				}

				@Override
				public void onFailure(String msg) {
					Log.d("wt", "删除失败" + msg);

				}
			});

			break;
		default:
			break;
		}
		// Runs after every case, including default.
		callMenuDialog.dismiss();

	}
}
