/*
 * Shows the settings screen for a one-to-one chat with the friend passed in through the
 * FromChatBar bundle. initDate reads that friend's shield, pin and notification flags from their
 * stores. onCreate binds the views and calls updateImageButton for each toggle. onClick flips a
 * flag and hands the clicked id to updateImageButton, which sets the selected state and writes the
 * flag back. Deleting a friend goes through an API callback that posts to the handler, so the
 * toast and the finishing happen on the main thread, and the back paths set RESULT_OK with the
 * starting intent.
 */
package com.obdeno.chat.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.database.note.NOTEDBManger;
import com.obdeno.chat.database.ontop.OnTopDBManger;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.database.shield.SettingDBMgr;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.task.ActivityTack;
import com.obdeno.mdschool.view.CustomToast;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;

public class ChatManagementActivity extends BaseActivity implements View.OnClickListener{
	private TextView rename;
	ImageView new_message_notification;// 新消息通知
	ImageView shielding_contact;// 屏蔽此人消息
	ImageView chat_on_top;// 聊天置顶
	boolean new_message_notification_state = false;
	boolean shielding_contact_state = false;
	boolean chat_on_top_state = false;
	ChatFriend chatFriend;
	/**
	 * Private message codes for the handler, kept distinct so that success and failure of the
	 * delete request can be told apart.
	 */
	private final int DELTEFRIEND_S = -11;
	private final int DELTEFRIEND_F = -12;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Reread on every resume, so a remark saved in ReNameActivity shows when the user comes
		// back; a null remark shows as an empty label.
		String rn=ReNameDBManger.getReName(HDCache.getID(chatFriend.getFriendId()));
		rename.setText("备注名："+(rn==null?"":rn));
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK, getIntent());
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_chat_management_activity);
		// initDate must run first, because the view setup and the updateImageButton calls below
		// read chatFriend and the three flags it loads.
		initDate();
		initTitle();
		TextView userNameTv;
		ImageView userHeadImg;
		userNameTv = (TextView) findViewById(R.id.chat_manage_username);
		userHeadImg = (ImageView) findViewById(R.id.chat_manage_userhead);
		userHeadImg.setOnClickListener(this);
		findViewById(R.id.chat_mange_delete).setOnClickListener(this);

		ImageLoader.getInstance().displayImage(HDCache.getMyPortraitUrl(chatFriend.getHeadIcon()), userHeadImg);
		userNameTv.setText(chatFriend.getNickName());
		rename=(TextView) findViewById(R.id.chat_manage_remark);
		new_message_notification = (ImageView) findViewById(R.id.new_message_notification);
		new_message_notification.setOnClickListener(this);
		// Besides showing the loaded flag, each updateImageButton call also writes that flag back
		// to its store.
		updateImageButton(R.id.new_message_notification);

		shielding_contact = (ImageView) findViewById(R.id.shielding_contact);
		shielding_contact.setOnClickListener(this);
		updateImageButton(R.id.shielding_contact);

		chat_on_top = (ImageView) findViewById(R.id.chat_on_top);
		chat_on_top.setOnClickListener(this);
		updateImageButton(R.id.chat_on_top);

		RelativeLayout userInfo = (RelativeLayout) findViewById(R.id.chat_manage_user_rl);
		userInfo.setOnClickListener(this);

		RelativeLayout remark = (RelativeLayout) findViewById(R.id.chat_manage_remark_rl);
		remark.setOnClickListener(this);

		RelativeLayout history = (RelativeLayout) findViewById(R.id.chat_manage_history_rl);
		history.setOnClickListener(this);
		RelativeLayout report = (RelativeLayout) findViewById(R.id.chat_mange_report_rl);
		report.setOnClickListener(this);

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	private void initDate() {
		Bundle bundle = getIntent().getBundleExtra("FromChatBar");
		// If the ChatFriend extra is missing, all three flags stay false.
		chatFriend = (ChatFriend) bundle.get("ChatFriend");
		if(chatFriend!=null){	
			shielding_contact_state = SettingDBMgr.isShieldChat(HDCache.getID(chatFriend.getFriendId()));
			// A stored value of "-1" means not pinned; any other value, including null, counts as
			// pinned.
			chat_on_top_state = !"-1".equals(OnTopDBManger.getOnTop(HDCache.getID(chatFriend.getFriendId())));
			new_message_notification_state=NOTEDBManger.canNOTE(HDCache.getID(chatFriend.getFriendId()));
		}
	}

	private void initTitle() {
		TextView title_name = (TextView) findViewById(R.id.generic_title_name);
		title_name.setText("聊天设置");
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	/**
	 * Shared by onCreate and onClick; ids of other views match no branch and do nothing. Pinning
	 * stores the current time in milliseconds as a decimal string, and unpinning removes the
	 * entry.
	 */
	private void updateImageButton(int imageId) {
		if (imageId == R.id.new_message_notification) {
			new_message_notification.setSelected(new_message_notification_state);
			if (new_message_notification_state) {
				NOTEDBManger.setNOTE(HDCache.getID(chatFriend.getFriendId()));
			} else {
				NOTEDBManger.cancelNOTE(HDCache.getID(chatFriend.getFriendId()));
			}
		} else if (imageId == R.id.shielding_contact) {
			shielding_contact.setSelected(shielding_contact_state);
			SettingDBMgr.ShieldChat(HDCache.getID(chatFriend.getFriendId()), shielding_contact_state);
		} else if (imageId == R.id.chat_on_top) {
			chat_on_top.setSelected(chat_on_top_state);
			if (chat_on_top_state) {
			    OnTopDBManger.setOnTop(HDCache.getID(chatFriend.getFriendId()),System.currentTimeMillis()+"");
			} else {
				OnTopDBManger.cancelOnTop(HDCache.getID(chatFriend.getFriendId()));
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.new_message_notification) {
			// The three toggles only flip their flag here; the selected state and the stored value
			// change in the updateImageButton call at the end of onClick.
			new_message_notification_state = new_message_notification_state ? false : true;
		} else if (v.getId() == R.id.shielding_contact) {
			shielding_contact_state = shielding_contact_state ? false : true;
			// 屏蔽发送聊天消息
		} else if (v.getId() == R.id.chat_on_top) {
			chat_on_top_state = chat_on_top_state ? false : true;
			// 置顶聊天
		}else if(v.getId() == R.id.chat_mange_delete){
			// 删除好友
			final String friendID = HDCache.getID(chatFriend.getFriendId());
			// Runs asynchronously, and both callbacks hand off to the handler instead of touching
			// views themselves.
			HDCache.getInstance(ChatManagementActivity.this).requestRemoveFriend(friendID, new ApiClient.OperateCallback(){

				@Override
				public void onSuccess() {
					//申请删除好友成功
					Log.d("wt","删除成功");
					// Posted before the local messages and the recent session are cleared; the UI
					// response runs later on the main thread.
					handler.sendEmptyMessage(DELTEFRIEND_S);
					// 删除聊天记录
					ChatDBManger.clearMSG(HDCache.getID(chatFriend.getFriendId()));
					// 删除聊天入口
					HDCache.getInstance(ChatManagementActivity.this).deleteRecentSession(HDCache.getID(chatFriend.getFriendId()),false);
				}

				@Override
				public void onFailure(String errorMsg) {
					// 删除失败
					Log.d("wt","删除失败"+errorMsg);
					// errorMsg travels in msg.obj and becomes the toast text.
					handler.sendMessage(Message.obtain(handler,DELTEFRIEND_F,errorMsg));
				}
				
			});
			
		}else if (v.getId() == R.id.chat_manage_user_rl) {
			//打开好友主页
			Intent intent=new Intent(ChatManagementActivity.this,PersonalActivity.class);
			intent.putExtra("userId", HDCache.getID(chatFriend.getFriendId()));
			System.out.println("ChatManage---userId:"+HDCache.getID(chatFriend.getFriendId()));
			startActivity(intent);
		} else if (v.getId() == R.id.chat_manage_remark_rl) {
			//聊天备注
			Intent it=new Intent(ChatManagementActivity.this,ReNameActivity.class);
			it.putExtra("ChatFriend", chatFriend);
			startActivity(it);
		} else if (v.getId() == R.id.chat_manage_history_rl) {
			//查询聊天记录
			Intent it=new Intent(ChatManagementActivity.this,ChatHistoryActivity.class);
			it.putExtra("ChatFriend", chatFriend);
			startActivity(it);
		} else if (v.getId() == R.id.chat_mange_report_rl) {
			//举报
			Intent it=new Intent(ChatManagementActivity.this,ReportActivity.class);
			it.putExtra("ID", chatFriend.getFriendId());
			startActivity(it);
		} else if (v.getId() == R.id.back) {
			setResult(Activity.RESULT_OK, getIntent());
			this.finish();
		}
		// Runs for every click, including back after finish(); only the three toggle ids change
		// anything.
		updateImageButton(v.getId());
	}
	/**
	 * Created while the activity is constructed, so it is bound to the main looper and its
	 * callback may touch views.
	 */
	private Handler handler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case DELTEFRIEND_S:
				CustomToast.getInstance(ChatManagementActivity.this).showToast("申请删除好友成功");
				// Finishes an open ChatBarActivity, if ActivityTack still holds one, before this
				// screen returns RESULT_OK.
				Activity act =ActivityTack.getInstanse().getActivityByClass(ChatBarActivity.class);
				if(act!=null)
					act.finish();
				onBackPressed();
				
				
				break;
			case DELTEFRIEND_F:
				// A null error message shows as the text "null".
				CustomToast.getInstance(ChatManagementActivity.this).showToast(msg.obj+"");
				break;
			default:
				break;
			}
			// Returning false lets Handler.handleMessage run as well, which adds nothing here.
			return false;
		}
	});
}
