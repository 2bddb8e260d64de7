/*
 * Shows the settings screen for the group chat passed in through the FromGroup bundle. initDate
 * loads the group, decides whether the user is the group master, starts an asynchronous member
 * refresh and reads the notification, shield and pin flags. initView then binds the views and
 * shows the master-only controls. Clicks flip a flag and persist it, and refreshUI redraws the
 * toggles and group name after every click, also writing the broadcast flag to ShieldDBManger.
 * When the refresh succeeds, the handler fetches the members and rebinds the grid, and a group
 * renamed in ReNameActivity comes back through onActivityResult.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.database.note.NOTEDBManger;
import com.obdeno.chat.database.ontop.OnTopDBManger;
import com.obdeno.chat.database.setting.ShieldDBManger;
import com.obdeno.chat.database.shield.SettingDBMgr;
import com.obdeno.chat.ui.adpater.HorizontalListViewAdapter;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.util.Utils;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatGroupMember;

import java.util.List;

public class GroupChatManageActivity extends Activity implements View.OnClickListener {
	private final String TAG = GroupChatManageActivity.class.getSimpleName();
	private ApiClient apiClient;
	private ImageView groupMessageNotification;
	private ImageView groupShieldingContact;
	private ImageView groupAcceptBroadcast;
	private ImageView groupChatOnTop;
	private ImageView liveBtn;// 直播

	private TextView groupManageGroupName;
	private boolean groupMessageNotification_State;
	private boolean isHaremMaster;
	private boolean groupShieldingContact_State;
	private boolean groupAcceptBroadcast_State;
	private boolean groupChatOnTop_State;

	private ChatGroup chatGroup;
	GridView groupManageMember;
	HorizontalListViewAdapter groupManageMemberAdapter;
	List<ChatGroupMember> chatGroupMemberLsit;

	/**
	 * Adds one measured item height per row so the grid can be laid out at full height. For
	 * example, 7 items in 4 columns measure items 0 and 4, giving two rows. measure(0, 0) uses an
	 * unspecified spec, so each item takes its natural size. Nothing happens when the grid has no
	 * adapter.
	 */
	public static void setListViewHeightBasedOnChildren(GridView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter != null) {
			int col = listView.getNumColumns();
			int totalHeight = 0;
			// listAdapter.getCount()返回数据项的数目，每行取一个子项
			for (int i = 0; i < listAdapter.getCount(); i += col) {
				// 计算子项View 的宽高
				View listItem = listAdapter.getView(i, null, listView);
				// 测量一个View
				listItem.measure(0, 0);
				// 计算所有子项的高度
				totalHeight += listItem.getMeasuredHeight();
			}

			// Only the height changes; setLayoutParams requests a new layout with it.
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// params.height最后得到整个GridView完整显示需要的高度
			params.height = totalHeight;
			listView.setLayoutParams(params);
		}
	}
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Only the refresh success callback in initDate posts 16, so the members are read once
			// the refresh has finished.
			case 16:
				chatGroupMemberLsit = apiClient.getGroupMembers(chatGroup.getGroupId());
				break;
			default:
				break;
			}
			// Runs for every message, so the grid is rebound and resized even for codes that fetch
			// nothing.
			groupManageMemberAdapter.setChatGroupMemberLsit(chatGroupMemberLsit);
			Utils.setGridViewViewHeightBasedOnChildren(groupManageMember);
			groupManageMemberAdapter.notifyDataSetChanged();
			super.handleMessage(msg);
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_group_chat_manage_activity);
		// initDate must come before initView, which reads chatGroup and isHaremMaster to build the
		// adapter and show the master-only controls.
		initDate();
		initTitle();
		initView();
	}
   @Override
protected void onDestroy() {
	// Sets RESULT_OK with the starting intent here as well as on the back paths.
	setResult(Activity.RESULT_OK, getIntent());
	super.onDestroy();
}

	private void initView() {
		groupManageMember = (GridView) findViewById(R.id.group_chat_manage_menbers_headicon);

		groupManageGroupName = (TextView) findViewById(R.id.group_chat_manage_group_manager_name);

		groupMessageNotification = (ImageView) findViewById(R.id.group_chat_manage_message_notification);
		groupMessageNotification.setOnClickListener(this);

		groupShieldingContact = (ImageView) findViewById(R.id.group_chat_manage_shielding_msg);
		groupShieldingContact.setOnClickListener(this);

		groupChatOnTop = (ImageView) findViewById(R.id.group_chat_manage_chat_on_top);
		groupChatOnTop.setOnClickListener(this);
		LinearLayout masterManageLY = (LinearLayout) findViewById(R.id.group_master_manageLY);
		// The rename row and the live button get listeners only for the group master. For everyone
		// else liveBtn stays null, and its click branch is reached only when it was set.
		masterManageLY.setVisibility(isHaremMaster ? View.VISIBLE : View.GONE);
		if (isHaremMaster) {
			RelativeLayout renameRL = (RelativeLayout) findViewById(R.id.group_chat_manage_nameRL);
			renameRL.setOnClickListener(this);
			liveBtn = (ImageView) findViewById(R.id.group_manage_group_live);
			liveBtn.setOnClickListener(this);
		}
		RelativeLayout historyRL = (RelativeLayout) findViewById(R.id.chat_manage_historyRL);
		historyRL.setOnClickListener(this);

		RelativeLayout reportRL = (RelativeLayout) findViewById(R.id.group_chat_manage_reportRL);
		reportRL.setOnClickListener(this);

		groupAcceptBroadcast = (ImageView) findViewById(R.id.group_chat_manage_accept_group_broadcast);
		groupAcceptBroadcast.setOnClickListener(this);
		// Loaded here rather than in initDate; refreshUI below writes it straight back through
		// ShieldDBManger.
		groupAcceptBroadcast_State = ShieldDBManger.getShieldingLive(chatGroup.getGroupId());

		 groupManageMemberAdapter = new HorizontalListViewAdapter(this,isHaremMaster);
		 // The list is still null here because the handler cannot have run yet; the handler
		 // rebinds it once the refresh succeeds.
		 groupManageMemberAdapter.setChatGroupMemberLsit(chatGroupMemberLsit);
		 groupManageMember.setAdapter(groupManageMemberAdapter);
		 groupManageMember.setSelector(new ColorDrawable(Color.TRANSPARENT));
		refreshUI();
		groupManageMember.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(GroupChatManageActivity.this, PersonalActivity.class);
				// position indexes the same list handed to the adapter, so that list must stay in
				// step with what the grid shows.
				String friendID = HDCache.getID(chatGroupMemberLsit.get(position).getMemberId());
				intent.putExtra("userId", friendID);
				System.out.println(TAG+":userId:"+friendID);
				startActivity(intent);
			}
		});

		if (this.isHaremMaster) {
			groupManageMember.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					groupManageMemberAdapter.setSelectIndex(position);
					groupManageMemberAdapter.notifyDataSetChanged();
					groupManageMember.setSelection(position);
					// Returning true consumes the long press, so the item click that opens the
					// member's page does not also fire.
					return true;
				}
			});
		}
	}

	/**
	 * Called after setup and after every click, so it reflects the current flags. It also rewrites
	 * the broadcast setting each time: true cancels the live shield for the group, and false sets
	 * it.
	 */
	private void refreshUI() {
		groupManageGroupName.setText(chatGroup.getGroupName());
		groupMessageNotification.setSelected(groupMessageNotification_State);
		if (groupChatOnTop_State) {
			groupChatOnTop.setSelected(true);
		} else {
			groupChatOnTop.setSelected(false);
		}
		if (groupAcceptBroadcast_State) {
			groupAcceptBroadcast.setSelected(true);
			ShieldDBManger.cancelShieldingLive(chatGroup.getGroupId());
		} else {
			groupAcceptBroadcast.setSelected(false);
			ShieldDBManger.setShieldingLive(chatGroup.getGroupId());
		}
	}

	private void initTitle() {
		TextView titleName = (TextView) findViewById(R.id.generic_title_name);
		titleName.setText("群聊设置");
		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(this);
	}

	private void initDate() {
		apiClient = HDCache.getInstance(getApplicationContext());
		Bundle groupBundle = getIntent().getBundleExtra("FromGroup");
		if (groupBundle != null) {
			chatGroup = (ChatGroup) groupBundle.get("ChatGroup");
		}
		if (chatGroup != null) {
			// Without an owner, isHaremMaster keeps its default of false and the master controls
			// stay hidden.
			if (chatGroup.getGroupOwner() != null) {
				isHaremMaster = HDCache.isGroupMaster(chatGroup.getGroupOwner());// 用户是不是群主
			}
			Log.d("wt","ChatGroupManageActivity---chatGroup"+chatGroup.getGroupId());
			// Asynchronous: only success posts to the handler, while a failure is just logged and
			// the grid keeps its current list.
			apiClient.refreshGroupMembers(chatGroup.getGroupId(), new ApiClient.OperateCallback() {

				@Override
				public void onSuccess() {
					handler.sendEmptyMessage(16);

				}

				@Override
				public void onFailure(String errorMsg) {
					Log.d(TAG, "查询群组失败：" + errorMsg);

				}
			});
			groupShieldingContact_State = SettingDBMgr.isShieldChat(chatGroup.getGroupId());
			// As with private chats, "-1" from OnTopDBManger means not pinned.
			groupChatOnTop_State = !OnTopDBManger.getOnTop(chatGroup.getGroupId()).equals("-1");
			groupMessageNotification_State = NOTEDBManger.canNOTE(chatGroup.getGroupId());
		}
	}

	@Override
	public void onBackPressed() {
		setResult(Activity.RESULT_OK, getIntent());
		this.finish();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.group_chat_manage_message_notification) {
			// Notification and pin are written to their stores right here; the broadcast flag is
			// only flipped, and refreshUI persists it at the end.
			groupMessageNotification_State = groupMessageNotification_State ? false : true;
			if (groupMessageNotification_State) {
				NOTEDBManger.setNOTE(chatGroup.getGroupId());
			} else {
				NOTEDBManger.cancelNOTE(chatGroup.getGroupId());
			}
		} else if (v.getId() == R.id.group_chat_manage_shielding_msg) {// 屏蔽发送聊天消息
			groupShieldingContact_State = groupShieldingContact_State ? false : true;
			SettingDBMgr.ShieldChat(chatGroup.getGroupId(), groupShieldingContact_State);
		} else if (v.getId() == R.id.group_chat_manage_chat_on_top) {// 置顶聊天
			groupChatOnTop_State = groupChatOnTop_State ? false : true;
			if (groupChatOnTop_State) {
				OnTopDBManger.setOnTop(chatGroup.getGroupId(), System.currentTimeMillis() + "");
			} else {
				OnTopDBManger.cancelOnTop(chatGroup.getGroupId());
			}
		} else if (v.getId() == R.id.group_chat_manage_accept_group_broadcast) {

			groupAcceptBroadcast_State = groupAcceptBroadcast_State ? false : true;
			// 接受群广播消息
		} else if (v.getId() == R.id.chat_group_live_tv) {
			// 不做处理
		} else if (v.getId() == R.id.back) {
			setResult(Activity.RESULT_OK, getIntent());
			this.finish();
		} else if (v.getId() == R.id.group_manage_group_live) {
			 // Toggles the button's own selected state; LiveAuthorizeActivity opens only when the
			 // toggle turns on.
			 liveBtn.setSelected(liveBtn.isSelected()?false:true);
			 if(liveBtn.isSelected()){
				Intent it = new Intent(GroupChatManageActivity.this, LiveAuthorizeActivity.class);
				it.putExtra("ChatGroup", chatGroup);
				startActivity(it);
			}
		} else if (v.getId() == R.id.group_chat_manage_nameRL) {
			CustomToast.getInstance(this).showToast("群名称");
			Intent it = new Intent(GroupChatManageActivity.this, ReNameActivity.class);
			it.putExtra("ChatGroup", chatGroup);
			// onActivityResult matches request code 123 to pick up the renamed group.
			startActivityForResult(it, 123);
			

		} else if (v.getId() == R.id.chat_manage_historyRL) {
			Intent it = new Intent(GroupChatManageActivity.this, ChatHistoryActivity.class);
			it.putExtra("ChatGroup", chatGroup);
			startActivity(it);
		} else if (v.getId() == R.id.group_chat_manage_reportRL) {
			Intent it = new Intent(GroupChatManageActivity.this, ReportActivity.class);
			it.putExtra("ID", chatGroup.getGroupId());
			startActivity(it);
		}
		// Runs after every click, including after finish() on back.
		refreshUI();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 群名称修改后返回
		if(requestCode == 123&&resultCode == Activity.RESULT_OK){
			if(data!=null){
				// Replaces the group with the copy returned by ReNameActivity; if that extra is
				// missing, chatGroup becomes null and the screen is not refreshed.
				chatGroup  = (ChatGroup) data.getSerializableExtra("ChatGroup");
				if(chatGroup!=null){
					refreshUI();
					// Stores the renamed group on the starting intent, which setResult hands back
					// when this screen closes.
					getIntent().putExtra("ChatGroup", chatGroup);
				}
				
			}
		}
	}
}
