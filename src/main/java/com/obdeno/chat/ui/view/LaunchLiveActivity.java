/*
 * Runs a two-step flow for starting a live session from a chat group: the user types a name in
 * LiveNameFragment, then picks members in LiveInvitationFragment, and pressing next on the second
 * step opens LiveByMasterActivity. onCreate reads the group from the "FromGroup" bundle, asks
 * ApiClient to refresh that group's members, and builds both fragments; refreshUI swaps one of
 * them into a single frame according to currentView. A Handler carries three message codes: 16
 * hands the member list to the invitation fragment, 24 sets the next button and select-all from
 * HDCache's live targets, and 202 enables next only when the name is non-empty.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.adpater.LiveInvietationMembersAdapter;
import com.obdeno.chat.ui.fragment.LiveInvitationFragment;
import com.obdeno.chat.ui.fragment.LiveNameFragment;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.LiveUtil;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatGroupMember;

import java.util.ArrayList;
import java.util.List;

public class LaunchLiveActivity extends BaseActivity implements View.OnClickListener{
	private final  String TAG = LaunchLiveActivity.class.getSimpleName();
	
	/**
	 * The two step values that currentView switches between; onClick moves forward with next and
	 * back with the back icon.
	 */
	final int LIVE_NAME = 0;
	final int LAUNCH_LIVE =1;
	
	int currentView = LIVE_NAME;
	
	/** 导航栏名称*/
	TextView titleNameTV;
	/** 下一步*/
	Button nextBtn;
	
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	
	LiveNameFragment liveNameFragment;
	LiveInvitationFragment liveInvitationFragment;
	
	// 点在Group的信息
	ChatGroup chatGroup;
	private ApiClient apiClient;
	
	List<ChatGroupMember> chatGroupMembers;
	
	LiveInvietationMembersAdapter groupPermissionMembersAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_group_live_invitation_activity);
		// 初始化导航栏
		initTitle();
		// 初始化数据等
		try {
			// Throws if the intent has no "FromGroup" bundle or no group in it; finish() only
			// schedules closing, so initView below still runs after the toast.
			initDate();
		} catch (Exception e) {
			// 初始化失败处理,提示用户重新登录
			CustomToast.getInstance(this).showToast("初始化失败，请重新登录");
			finish();
		}
		// 初始话视图
		initView();
		
	}
	
	/**
	 * Hides the keyboard through the name fragment's edit text before the activity is torn down.
	 */
	@Override
	protected void onDestroy() {
		//下掉键盘
		hideSoftInput(liveNameFragment.getEditText());
		super.onDestroy();
	}

	
	@SuppressLint("NewApi")
	private void initTitle(){
		titleNameTV = (TextView) findViewById(R.id.generic_title_name);
		ImageView backIMG = (ImageView) findViewById(R.id.back);
		backIMG.setOnClickListener(this);
		nextBtn = (Button) findViewById(R.id.group_live_invitation_nextbtn);
		nextBtn.setOnClickListener(this);
		// Starts disabled; refreshUI recomputes the state from the name length, and the text
		// watcher and handler update it as the user types.
		nextBtn.setEnabled(false);
	}
	
	private void initView(){
		// Must be set before refreshUI, which begins every fragment transaction through it.
		fragmentManager = getFragmentManager();
		
		//生成两个视图
		initFragment();
		//默认是Name编辑显示
		refreshUI();
	}
	
	
	private void initFragment(){
		liveNameFragment = new LiveNameFragment();
		liveNameFragment.setTextWatcher(textWatcher);
		
		liveInvitationFragment = new LiveInvitationFragment();
		// The member list may still be null here if the refresh has not reported success; message
		// 16 hands the list over again once it has.
		liveInvitationFragment.setGroupMembers(chatGroupMembers);
		liveInvitationFragment.setHandler(handler);
		// Resets HDCache's live-target state before either fragment is shown; case 24 reads the
		// same state through hasLiveTargets and hasLiveTargetsSize.
		HDCache.clearLiveTargets();
		
	}
	
	private TextWatcher textWatcher = new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			Log.d(TAG, "onTextChanged:"+s);
			// Enables unconditionally, but afterTextChanged then posts 202, which recomputes from
			// the content, so clearing the field ends with the button disabled once that message
			// is handled.
			nextBtn.setEnabled(true);
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			Log.d("wt", "编辑框改变前");
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			Log.d("wt", "编辑框改变后"+s.toString());
			String str = s.toString();
			Message msg = new Message();
			msg.what = 202;
			msg.obj = str;
			// Posted rather than applied directly, so the button update runs on a later pass of
			// the handler's loop.
			handler.sendMessage(msg);
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 16:
				liveInvitationFragment.setGroupMembers(chatGroupMembers);		
				break;
			case 24:// 改变“下一步”
				// 设置下一步按钮
				if(HDCache.hasLiveTargets()){
					nextBtn.setEnabled(true);
					nextBtn.setVisibility(View.VISIBLE);
				}else{
					nextBtn.setEnabled(false);
					nextBtn.setVisibility(View.INVISIBLE);
				}
				// 设置全选按钮
				if(chatGroupMembers!=null&&chatGroupMembers.size()==HDCache.hasLiveTargetsSize()){
					liveInvitationFragment.setSelectAll(true);
				}else{
					liveInvitationFragment.setSelectAll(false);
				}
				break;
				
			case 202:// 直播名称是否为空
				// obj is the string placed there by afterTextChanged.
				String str = msg.obj.toString();
				if(str.length()>0){
					nextBtn.setEnabled(true);
				}else{
					nextBtn.setEnabled(false);
				}
				break;
			default:
				break;
			}
			
			super.handleMessage(msg);
		};
	};
	
	/**
	 * 刷新UI
	 */
	private void refreshUI(){
		if(currentView == LIVE_NAME){
			titleNameTV.setText("发起直播");
			nextBtn.setText("下一步");
			// Recomputed from the current name, so going back from the invitation step keeps next
			// enabled if a name was already typed.
			nextBtn.setEnabled(liveNameFragment.getNameEdit().length()>0?true:false);
			nextBtn.setVisibility(View.VISIBLE);
			// A new transaction is needed on every call; replace removes whichever fragment was in
			// the frame.
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.group_live_invitation_frame, liveNameFragment);
			fragmentTransaction.commit();
			//显示键盘
			showSoftInput(liveNameFragment.getEditText());
		}else{
			titleNameTV.setText("成员邀请");
			nextBtn.setText("下一步");
			// On the invitation step the button stays hidden until message 24 finds live targets.
			nextBtn.setEnabled(false);
			nextBtn.setVisibility(View.INVISIBLE);
			fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.group_live_invitation_frame, liveInvitationFragment);
			fragmentTransaction.commit();
			hideSoftInput(liveNameFragment.getEditText());
		}
	}

	/**
	 * 初始话数据等
	 * @throws Exception
	 */
	private void initDate() throws Exception {
		apiClient = HDCache.getInstance(getApplicationContext());
		
		// 获取群组数据
		Bundle bundle = getIntent().getBundleExtra("FromGroup");
		chatGroup = (ChatGroup) bundle.get("ChatGroup");
		
		// 事先 获取群组信息
		apiClient.refreshGroupMembers(chatGroup.getGroupId(), new  ApiClient.OperateCallback() {
			@Override
			public void onSuccess() {
				// After a successful refresh the members are read back from the client by group
				// id.
				List<ChatGroupMember> cms = apiClient.getGroupMembers(chatGroup.getGroupId());
				if(cms!=null){
					if(chatGroupMembers == null){
						chatGroupMembers = new ArrayList<ChatGroupMember>();
					}else{
						chatGroupMembers.clear();
					}
					String myId = apiClient.getMyId();
					for(int i=0;i<cms.size();i++){
						// Skips the current user: a member is added only when HDCache.getID of its
						// member id differs from getMyId, so the invite list never offers the user
						// themselves.
						String mbId= HDCache.getID(cms.get(i).getMemberId());
						if(!mbId.equals(myId))
							chatGroupMembers.add(cms.get(i));
					}
					// The Handler was created with the activity, so message 16 moves the fragment
					// update onto its thread whichever thread calls onSuccess.
					handler.sendEmptyMessage(16);
					return;
				}
			}
			
			@Override
			public void onFailure(String message) {
				// On failure the member list is left as it was and only a toast is shown.
				Toast.makeText(getApplicationContext(), "获取消息失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	
	
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.group_live_invitation_nextbtn){// 下一步
			if(currentView == LIVE_NAME){
				currentView = LAUNCH_LIVE;
				refreshUI();
			}else{// 发起直播
				// The name is stored in LiveUtil before the next activity starts.
				LiveUtil.setTitle(liveNameFragment.getNameEdit());
				Intent intent = new Intent(this, LiveByMasterActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("ChatGroup", chatGroup);
				// Uses the same "FromGroup" bundle and "ChatGroup" key layout that initDate reads.
				intent.putExtra("FromGroup", bundle);
				Log.d("wt", "IPdianhua---"+chatGroup.getGroupName());
				startActivity(intent);
			}
			
		}else if(viewId == R.id.back){
			// On the invitation step, back returns to the name step instead of leaving the screen.
			if(currentView == LAUNCH_LIVE){
				currentView = LIVE_NAME;
				refreshUI();
			}else{
				onBackPressed();
			}
		
		}
		
	}
	
	/**
	 * 下掉键盘
	 * @param v
	 */
	private void hideSoftInput(View v){
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏键盘
		imm.hideSoftInputFromWindow(v.getWindowToken(),0);
	}
	/**
	 * 显示键盘
	 * @param v
	 */
	private void showSoftInput(View v){
		// SHOW_FORCED asks for the keyboard even though the field was not touched.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//显示键盘
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
	}

}
