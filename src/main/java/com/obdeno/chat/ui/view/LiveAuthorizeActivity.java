/*
 * Lets the user choose at most one group member to authorize for live. onCreate gets the
 * ApiClient, reads the ChatGroup from the "ChatGroup" extra, loads that group's members from the
 * client and shows them through LiveAuthorizeMembersAdapter; that order matters because the
 * adapter receives the list built in initDate. Tapping a member selects it or, if already
 * selected, clears the selection, and the OK icon is enabled only while one is selected. OK shows
 * a toast and closes the screen.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.chat.ui.adpater.LiveAuthorizeMembersAdapter;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatGroupMember;

import java.util.List;

public class LiveAuthorizeActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView okIMG;
	ListView groupManagesLV;
	TextView groupLiveTV;
	ImageView groupLive;
	LiveAuthorizeMembersAdapter liveAuthorizeMembersAdapter;
	private ChatGroup chatGroup;
	private ApiClient apiClient;
	
	List<ChatGroupMember> chatGroupMemberLsit;
	//标志位
	boolean hasSetAuthorize;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_live_authorize_activity);
		apiClient = HDCache.getInstance(getApplicationContext());
		// 初始化导航栏
		initTitle();
		// 初始化数据
		initDate();
		// 初始化视图
		initView();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	boolean groupLive_State = false;
	private void initView() {
		//群组成员
		groupManagesLV = (ListView) findViewById(R.id.live_authorize_members_listview);
		liveAuthorizeMembersAdapter = new LiveAuthorizeMembersAdapter(this);
		liveAuthorizeMembersAdapter.setGroupMembers(chatGroupMemberLsit);
		groupManagesLV.setAdapter(liveAuthorizeMembersAdapter);
		groupManagesLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 再次点击已授权的成员则取消授权
				liveAuthorizeMembersAdapter.setHasAuthorize(position==liveAuthorizeMembersAdapter.getHasAuthorize()?-1:position);
				liveAuthorizeMembersAdapter.notifyDataSetChanged();
				
				// Keeps OK enabled exactly while a member is selected.
				okIMG.setEnabled(liveAuthorizeMembersAdapter.getHasAuthorize()!=-1);
			}
		});
		
	}
	
	/**
	 *创建导航栏 
	 */
	private void initTitle(){
		((TextView) findViewById(R.id.generic_title_name)).setText("直播授权");
		
		ImageView backIMG = (ImageView) findViewById(R.id.back);
		backIMG.setOnClickListener(this);

		
		//确定按钮
		okIMG = (ImageView) findViewById(R.id.search);
		okIMG.setImageResource(R.drawable.hd_report_ok_selector);
		okIMG.setOnClickListener(this);
		okIMG.setVisibility(View.VISIBLE);
		// Disabled until a member is tapped.
		okIMG.setEnabled(false);
		
		
	}
	/**
	 * 初始化群组数据
	 */
	private void initDate() {
		// 获取群组数据
		chatGroup = (ChatGroup) getIntent().getSerializableExtra("ChatGroup");
		if(chatGroup!=null){
			// With no group in the intent the list stays null and the adapter receives null.
			chatGroupMemberLsit = apiClient.getGroupMembers(chatGroup.getGroupId());
		}
	}

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search://确定
			CustomToast.getInstance(this).showToast("确定");
			finish();
			break;
		case R.id.back://返回
			onBackPressed();
			break;
		default:
			break;
		}
	}
}
