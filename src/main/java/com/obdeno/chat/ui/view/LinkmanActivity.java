/*
 * Shows the user's friends in a sticky-header list with a letter side bar and lets a tapped friend
 * be forwarded to ChatBarActivity. onCreate wires the views, registers this activity as the roster
 * callback and asks ApiClient to refresh friends. Each roster change posts message 11, whose
 * handler reloads friends from the roster, gives each an uppercase pinyin of its nickname,
 * publishes the list to HDCache, sorts it and refreshes the adapter. Tapping an item opens a
 * confirmation dialog; agreeing closes any open ChatBarActivity and opens a new one with the
 * tapped position.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.myview.SideBar;
import com.obdeno.chat.myview.dialog.NotifyDialog;
import com.obdeno.chat.myview.stickylistheaders.StickyListHeadersListView;
import com.obdeno.chat.ui.adpater.ChatViewBaseAdapter;
import com.obdeno.chat.ui.listener.BaseListener;
import com.obdeno.chat.ui.util.NameComparator;
import com.obdeno.chat.utils.CharacterParser;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.task.ActivityTack;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("HandlerLeak")
public class LinkmanActivity extends BaseActivity implements View.OnClickListener,
		StickyListHeadersListView.OnHeaderClickListener, AdapterView.OnItemClickListener, ApiClient.RosterCallback {

	StickyListHeadersListView listView;
	SideBar mSideBar;

	private List<ChatFriend> mFriendList = new ArrayList<ChatFriend>();
	private ApiClient apiClient;
	ImageView backImage;

	private ChatViewBaseAdapter mFriendsAdapter;// 好友适配器

	/**
	 * Needs apiClient, so initView must run first; onCreate keeps that order.
	 */
	private void initDate(){
		// 注册关联好友增删的事件回调接口
		apiClient.setRosterCallback(this);
		// 刷新联系人
		apiClient.refreshFriends();
	}
	
	/**
	 * 显示标题
	 */
	private void initTitle(){
		((TextView)findViewById(R.id.generic_title_name)).setText("聊天");
		// 把搜索框影藏
		((ImageView)findViewById(R.id.search)).setVisibility(View.GONE);
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * Sets apiClient here, not in initDate, which uses it right after.
	 */
	private void initView(){
		
		apiClient = HDCache.getInstance(getApplicationContext());

		listView = (StickyListHeadersListView) findViewById(R.id.linkman_list);
		mSideBar = (SideBar) findViewById(R.id.linkman_side_bar);
		mSideBar.setTextView((TextView) findViewById(R.id.linkman_show_selected_title));
		backImage = (ImageView) findViewById(R.id.back);
		backImage.setOnClickListener(this);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_linkman_activity);
		
		// 初始化标题
		initTitle();
		// 初始化界面
		initView();
		//初始化数据
		initDate();

		// Maps a touched letter to the adapter's first position for it; -1 means no friend under
		// that letter, so the list is not moved.
		mSideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
					public void onTouchingLetterChanged(String s) {
						int num = mFriendsAdapter.getPositionByChar(s);
						if (num != -1) {
							listView.setSelection(num);
						}
					}
				});

		// Built after initDate, which is still fine because roster results arrive as message 11
		// and are handled after onCreate returns.
		mFriendsAdapter = new ChatViewBaseAdapter(this);

		mFriendsAdapter.setFriends(mFriendList);
		listView.setAdapter(mFriendsAdapter);
		listView.setVerticalScrollBarEnabled(false);
		listView.setOnItemClickListener(this);
		listView.setOnHeaderClickListener(this);

	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		new NotifyDialog(this, "确定要转发吗", 15.0f, null, new BaseListener() {
			private AlertDialog notifyDialog;

			@Override
			public void onClick(View v) {
				int id = v.getId();
				if(id == R.id.notify_dialog_cancel){
					// Cancelling also closes this activity, not just the dialog.
					finish();
				}else if(id == R.id.notify_dialog_agree){
					// Closes an already open ChatBarActivity so a fresh one starts with the new
					// position.
					Activity activity = ActivityTack.getInstanse().getActivityByClass(ChatBarActivity.class);
					if (activity != null) {
						activity.finish();
					}
					Intent intent = new Intent(LinkmanActivity.this, ChatBarActivity.class);
					// The position refers to the sorted list that message 11 last produced.
					intent.putExtra("POSITION", position);
					startActivity(intent);
					finish();
				}
				// Set through bindDialog; dismissed after either button.
				notifyDialog.dismiss();
			}
			@Override
			public void bindDialog(AlertDialog dialog) {
				notifyDialog = dialog;
			}
		});
	}
	@SuppressLint("DefaultLocale")
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				// Replaces the list reference, so the adapter is given the new list below rather
				// than the one from onCreate.
				mFriendList = apiClient.getFriendsFromRoster();
				for (int i = 0; i < mFriendList.size(); i++) {
					ChatFriend friend = mFriendList.get(i);
					// 昵称转为大写拼音
					friend.setPinyin(characterParser.getSelling(
							friend.getNickName()).toUpperCase());
					Log.d("wt", "friend--->" + friend.getPinyin());
					if (apiClient != null) {
						HDCache.setmFriendList(mFriendList);
					}
				}
				// Sorted only after the loop has set every friend's pinyin, so the adapter and the
				// side-bar lookup see the final order.
				Collections.sort(mFriendList, new NameComparator());
				mFriendsAdapter.setFriends(mFriendList);
				mFriendsAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * Initialized with the activity, before any message 11 can use it.
	 */
	public CharacterParser characterParser = CharacterParser.getInstance(); // 汉字转拼音

	@Override
	public void onRosterChanged(boolean friendsChanged, boolean groupsChanged) {
		// Only posts message 11; the reload runs on the handler's thread.
		handler.sendEmptyMessage(11);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler = null;
		// Unregistering stops further roster callbacks from this client.
		apiClient.setRosterCallback(null);
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if(viewId == R.id.back){
			onBackPressed();
		}
	}
}
