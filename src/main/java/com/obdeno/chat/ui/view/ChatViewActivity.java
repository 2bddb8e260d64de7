/*
 * Runs the chat screen: one activity shows recent sessions, friends or groups in one of two lists,
 * with a bottom bar linking to other screens. Data comes from the shared ApiClient and reaches the
 * screen through callbacks. Roster changes, group-query results, login events and observer updates
 * all post numbered messages to one Handler. That Handler updates mFriendList, rens and
 * chatGrouplist and calls refreshTopView. refreshTopView reads the three tab flags, rebuilds the
 * chosen list and pushes all three lists back into HDCache.
 */
package com.obdeno.chat.ui.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.bean.ChatSesion;
import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.database.ontop.OnTopDBManger;
import com.obdeno.chat.database.rename.ReNameDBManger;
import com.obdeno.chat.myview.SideBar;
import com.obdeno.chat.myview.dialog.CallMenuDialog;
import com.obdeno.chat.myview.listview.SlideListView2;
import com.obdeno.chat.myview.stickylistheaders.StickyListHeadersListView;
import com.obdeno.chat.notify.ChatNOTEMGR;
import com.obdeno.chat.service.ChatSRV;
import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.ui.adpater.ChatViewBaseAdapter;
import com.obdeno.chat.ui.adpater.GroupListAdapter2;
import com.obdeno.chat.ui.adpater.RecentMsgListAdapter2;
import com.obdeno.chat.ui.util.NameComparator;
import com.obdeno.chat.ui.util.OntopComparator;
import com.obdeno.chat.utils.CharacterParser;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.AllRankingActivity;
import com.obdeno.mdschool.activity.main.DisCoveryActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.config.BodyBuildingUtil;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.util.SplitTransition;
import com.obdeno.mdschool.util.StringUtil;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatSessionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Also acts as the roster callback and as an Observer of LiveSRV and the login callback. onCreate
 * registers it with both observables and onDestroy removes it.
 */
@SuppressLint({ "HandlerLeak", "NewApi" })
public class ChatViewActivity extends BaseActivity implements View.OnClickListener,
		StickyListHeadersListView.OnHeaderClickListener,
		AdapterView.OnItemLongClickListener, AdapterView.OnItemClickListener, ApiClient.RosterCallback , Observer{
	private final String TAG = ChatViewActivity.class.getSimpleName();
	private StickyListHeadersListView listView;
	private SlideListView2 recentListView;
	private ImageView backImage;
	private ImageView searchImage;
	private TextView recentContactTV;
	// The three tab flags say which tab is shown. Each tab click sets one true and the other two
	// false; contacts starts selected.
	boolean recentContactTVState;
	private TextView contactsTV;
	boolean contactsTVState = true;
	private TextView groupTV;
	boolean groupTVState;
	private View nothingView;
	private TextView nothingBtn;
	private ImageView nothingIcon;
	private TextView nothingTxt;
	private ChatViewBaseAdapter mFriendsAdapter;
	// mFriendList, rens and chatGrouplist are final and are refilled in place, so adapters given
	// these list objects see new contents after notifyDataSetChanged.
	private final List<ChatFriend> mFriendList = new ArrayList<ChatFriend>();
	private RecentMsgListAdapter2 mRecentMsgListAdapter2;
	private final List<ChatSesion> rens = new ArrayList<ChatSesion>();
	private final List<ChatGroup> chatGrouplist = new ArrayList<ChatGroup>();
	private ApiClient apiClient;
	// 特殊字体
	private SpannableString rencentSS = getClickableSpans("你还没有任何聊天记录", "");
	// These prompt strings are built during field initialization, before onCreate, by
	// getClickableSpans.
	private SpannableString concactSS = getClickableSpans("你还没有添加任何好友", "");
	private SpannableString groupsSS = getClickableSpans("你还没有加入任何群组", "");
	private SideBar mSideBar;
	public CharacterParser characterParser = CharacterParser.getInstance();
	private LinearLayout chatView;
	private RelativeLayout searchRL;
	// Vertical offset of the search bar, saved on click so onActivityResult can play the same
	// slide in reverse.
	private float y;
	private GroupListAdapter2 mGroupsAdapter2;
	// Also sent by onRosterChanged as the literal 1023, so a roster change ends a running
	// pull-to-refresh.
	private final int STOP_REFRESH = 1023;
	// 显示的列表类型
	private final int RECENTMSG_VIEW = 1;
	// Selectors passed to SelectView; the recent and group views share recentListView and differ
	// only in its adapter.
	private final int CONTACT_VIEW = 2;
	private final int GROUP_VIEW = 3;

	// Loads chat data once the user is online; called from onCreate and again when the observer
	// reports login state 3. It asks for friends, asks for groups (result arrives on callback as
	// message 33 or 32) and copies recent sessions into rens and HDCache.
	private void initDate() {
		// 2.下载联系人,同步信息
		try {
			// 新增delegate，目的是拿到回调，以刷新界面
			apiClient.setRosterCallback(this);
			// The roster callback must be set before refreshFriends so the roster result reaches
			// onRosterChanged.
			apiClient.refreshFriends();
			// 3.查询群组
			apiClient.refreshGroups(callback);
			// 4.最近消息
			List<ChatSessionData> csds = apiClient.getRecentSessions();
			// When no sessions are returned the screen is finished; any exception in this method
			// is only logged.
			if(apiClient.getRecentSessions() != null){
				csds = apiClient.getRecentSessions();
			}else{
				Log.d(TAG, "ChatViewActivity:initDate:获取最近消息失败！");
				finish();
			}
			getRes(csds);
			HDCache.setmCSD(rens);
			// Any message handled by handler dismisses this dialog, so it stays up until the first
			// roster, group or refresh message arrives.
			if (loadingDialog != null && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
			// A flag of "ok" in the intent clears the chat notification and selects the recent
			// tab. Only the flags change here; the list switches on the next refreshTopView.
			String ok = getIntent().getStringExtra("flag");
			if ("ok".equals(ok)) {
				ChatNOTEMGR.getInstance().cancel();
				recentContactTVState = true;
				contactsTVState = false;
				groupTVState = false;
			}
		} catch (Exception e) {
			Log.e(TAG, e.toString());
		}
	}

	private void initTitle() {
		// 设置标题
		View backView = findViewById(R.id.back);
		backView.setVisibility(View.INVISIBLE);
		TextView title = (TextView) findViewById(R.id.generic_title_name);
		title.setText("聊天");
	}

	// Each return to the screen asks for a fresh roster and redraws the unread dot and the current
	// tab from current data.
	@Override
	protected void onResume() {
		super.onResume();
		apiClient.refreshFriends();
		isShowRed();
		refreshTopView();
	}

	// Back is handled here before onBackPressed: it opens FindActivity and finishes this screen,
	// returning false.
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent i = new Intent(this,FindActivity.class);
			startActivity(i);
			finish();
			result = false;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	// Must run before initDate and initListener, since both use apiClient, listView or handler set
	// up here.
	private void initView() {
		// 底部菜单栏
		findBottomView();

		// 获取HDCache中的ApiClient
		apiClient = HDCache.getInstance(getApplicationContext());
		chatView = (LinearLayout) this.findViewById(R.id.hd_chatview);
		searchRL = (RelativeLayout) this.findViewById(R.id.hd_search);
		// Slides chatView up by the search bar's Y offset over 500 ms. Only when the slide ends
		// does it open the search screen with request code 100.
		searchRL.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				y = searchRL.getY();
				// An offset of 120 px, for example, gives a move from 0 to -120, bringing the
				// search bar to the top edge.
				TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, 0.0f, -y);
				animation.setDuration(500);
				animation.setFillAfter(true);
				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					@Override
					public void onAnimationEnd(Animation animation) {
						Intent intent = new Intent();
						intent.setClass(getApplicationContext(),HDSearchActivity.class);
						startActivityForResult(intent, 100);
						overridePendingTransition(R.anim.animation_2,R.anim.animation_1);
					}
				});
				chatView.startAnimation(animation);
			}
		});
		// 绑定列表控件。。。。。
		listView = (StickyListHeadersListView) findViewById(R.id.list);
		recentListView = (SlideListView2) findViewById(R.id.obdeno_other_list);
		// The recent list allows swipe-to-right rows; only short clicks are wired on it, long
		// clicks go to the contacts list alone.
		recentListView.initSlideMode(SlideListView2.MOD_RIGHT);
		recentListView.setOnItemClickListener(this);
		mSideBar = (SideBar) findViewById(R.id.side_bar);
		mSideBar.setTextView((TextView) findViewById(R.id.side_bar_show_selected_title));
		backImage = (ImageView) findViewById(R.id.back);
		backImage.setOnClickListener(this);
		searchImage = (ImageView) findViewById(R.id.search);
		searchImage.setOnClickListener(this);
		recentContactTV = (TextView) findViewById(R.id.recent_contacts);
		recentContactTV.setOnClickListener(this);
		contactsTV = (TextView) findViewById(R.id.contacts);
		contactsTV.setOnClickListener(this);
		groupTV = (TextView) findViewById(R.id.group);
		groupTV.setOnClickListener(this);
		nothingView = findViewById(R.id.chatView_nothingView);
		nothingBtn = (TextView) findViewById(R.id.chatView_nothingBtn);
		nothingBtn.setOnClickListener(this);
		nothingIcon = (ImageView) findViewById(R.id.chatView_nothingIcon);
		nothingTxt = (TextView) findViewById(R.id.chatView_nothingTxt);
		nothingTxt.setHighlightColor(getResources().getColor(R.color.nothing));
		// This first refresh runs before any adapter exists. It works only because contactsTVState
		// is true at start, and the contacts branch of SelectView touches no adapter.
		refreshTopView();
		// 设置右侧触摸监听
		mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = mFriendsAdapter.getPositionByChar(s);
				// getPositionByChar returns -1 when no friend starts with the touched letter, in
				// which case the list does not scroll.
				if (position != -1) {
					listView.setSelection(position);
				}
			}
		});
		mFriendsAdapter = new ChatViewBaseAdapter(this);
		mFriendsAdapter.setFriends(mFriendList);
		listView.setAdapter(mFriendsAdapter);
		listView.setVerticalScrollBarEnabled(false);
 		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnHeaderClickListener(this);
		// 最近联系人适配器
		mRecentMsgListAdapter2 = new RecentMsgListAdapter2(this,handler);
		// The adapter holds rens itself, so getRes refilling rens updates this list. Message 15
		// queued next redraws the screen once onCreate has finished.
		mRecentMsgListAdapter2.setmChatSessionList(rens);
		recentListView.setAdapter(mRecentMsgListAdapter2);
		// 刷新界面
		handler.sendEmptyMessage(15);
		// 分组列表适配器
		mGroupsAdapter2 = new GroupListAdapter2(this);
	}

	// 底部的RadioButton
	private RadioButton btnFind;
	private RadioButton btnChat;
	private RadioButton btnMain;
	private RadioButton btnRunning;
	private RadioButton btnRank;

	// Wires the five bottom tabs and marks chat as current. setCompoundDrawables needs bounds, so
	// they are set from the drawable's minimum size first.
	private void findBottomView() {
		btnFind = (RadioButton) findViewById(R.id.new_bottom_find);
		btnFind.setOnClickListener(this);
		btnChat = (RadioButton) findViewById(R.id.new_bottom_chat);
		btnChat.setOnClickListener(this);
		btnMain = (RadioButton) findViewById(R.id.new_bottom_main);
		btnMain.setOnClickListener(this);
		btnRunning = (RadioButton) findViewById(R.id.new_bottom_running);
		btnRunning.setOnClickListener(this);
		btnRank = (RadioButton) findViewById(R.id.new_bottom_rank);
		btnRank.setOnClickListener(this);
		Drawable drawable = getResources().getDrawable(R.drawable.chat_check);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		btnChat.setCompoundDrawables(null, drawable, null, null);
		btnChat.setPressed(true);
	}

	// The observers are registered before any data load so a login or update event cannot be
	// missed.
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.obdeno_chat_view_activity);
		// 注册观察者
		LiveSRV.getInstance().addObserver(this);
		ChatSRV.getInstance().hdLoginCallback.addObserver(this);
		initTitle();
		initView();
		// Three starting paths: online users load data now. Users with a stored user id are logged
		// in again, and data loads when update later sees state 3. Anyone else is sent to the
		// splash screen.
		if(ChatSRV.getInstance().onLineState()){
			initDate();
		}else  if(AppContext.UserSession != null && StringUtil.isNotEmpty(AppContext.UserSession.getLoginEntity().getUserId())){
			// 用户状态不在线，执行自动登录
			ChatSRV.getInstance().reLogin(this);
		}else{
			// 没有登录信息，回到启动页
			Intent i = new Intent(this, SplashScreenActivity.class);
			startActivity(i);
			this.finish();
			Gc();
		}
		// Runs on every path, including the one that has just called finish.
		initListener();
	}

	// 初始化一些点击事件
	private void initListener() {
		// Pull-to-refresh queues a roster reload (1022) and always ends the refresh animation
		// after 2000 ms, whether or not the reload has returned.
		listView.setOnRefreshListener(new StickyListHeadersListView.RefreshListener() {
			@Override
			public void onRefresh() {
				handler.sendEmptyMessage(1022);
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						listView.stopRefresh();
					}
				}, 2000);
			}
		});
	}

	// Rebuilds rens from the session data, pairing each session with its pin time read by the
	// peer's id. It then sorts with OntopComparator so pinned sessions are ordered by that time.
	private void getRes(List<ChatSessionData> csds) {
		rens.clear();
		ChatSesion cs;
		for (ChatSessionData s : csds) {
			cs = new ChatSesion();
			cs.setCsd(s);
			cs.setOnTopTime(OnTopDBManger.getOnTop(s.data.getWithId()));
			System.out.println("getRes:"+cs.getCsd().data.getWithId()+"|"+cs.getOnTopTime());
			rens.add(cs);
		}
		// 按置顶时间排序
 		Collections.sort(rens, new OntopComparator());
	}

	// Shows one of the three views and hides the others. When the chosen list is empty,
	// nothingView shows a per-tab icon, button label and prompt instead.
	private void SelectView(int n) {
		if (n == RECENTMSG_VIEW ) {
			listView.setVisibility(View.GONE);
			mSideBar.setVisibility(View.GONE);
			if (rens.size() > 0) {
				nothingView.setVisibility(View.GONE);
				recentListView.setVisibility(View.VISIBLE);
			} else {
				nothingView.setVisibility(View.VISIBLE);
				recentListView.setVisibility(View.GONE);
				nothingIcon.setImageResource(R.drawable.nothing_icon1);
				nothingBtn.setText("去找好友聊天");
				nothingTxt.setText(rencentSS);
			}
			// The recent and group tabs share recentListView, so each call sets the matching
			// adapter again before showing it.
			mRecentMsgListAdapter2.setmChatSessionList(rens);
			mRecentMsgListAdapter2.notifyDataSetChanged();
			recentListView.setAdapter(mRecentMsgListAdapter2);
			ChatNOTEMGR.getInstance().cancel();
		} else if (n == CONTACT_VIEW ) {
			// The contacts tab uses the sticky list and the letter side bar; its adapter is
			// refreshed by handler, not here.
			recentListView.setVisibility(View.GONE);
			if (mFriendList != null && mFriendList.size() > 0) {
				nothingView.setVisibility(View.GONE);
				listView.setVisibility(View.VISIBLE);
				mSideBar.setVisibility(View.VISIBLE);
			} else {
				nothingView.setVisibility(View.VISIBLE);
				listView.setVisibility(View.GONE);
				mSideBar.setVisibility(View.GONE);
				nothingIcon.setImageResource(R.drawable.nothing_icon2);
				nothingBtn.setText("去活动寻找好友");
				nothingTxt.setText(concactSS);
			}
		} else if (n == GROUP_VIEW) {
			// Group data must already be in chatGrouplist; refreshTopView refills it before
			// calling this.
			listView.setVisibility(View.GONE);
			mSideBar.setVisibility(View.GONE);
			if (chatGrouplist != null && chatGrouplist.size() > 0) {
				nothingView.setVisibility(View.GONE);
				recentListView.setVisibility(View.VISIBLE);
			} else {
				nothingView.setVisibility(View.VISIBLE);
				recentListView.setVisibility(View.GONE);
				nothingIcon.setImageResource(R.drawable.nothing_icon4);
				nothingBtn.setText("活动和社团在等你");
				nothingTxt.setText(groupsSS);
			}
 			mGroupsAdapter2.setChatGrouplist(chatGrouplist);
			mGroupsAdapter2.notifyDataSetChanged();
			recentListView.setAdapter(mGroupsAdapter2);
		}
		isShowRed();
	}

	
	// StickyListHeadersListView
	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header,
			int itemPosition, long headerId, boolean currentlySticky) {
	}

	// The active tab decides how the position is read. Recent rows index rens, contact rows index
	// mFriendList one lower, group rows index chatGrouplist.
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long tid) {
		Log.d(TAG,"position"+position);
		if (recentContactTVState) {
			Intent intent = new Intent(this, ChatBarActivity.class);
			Bundle bundle = new Bundle();
			String id = rens.get(position).getCsd().data.getWithId();
			// An isGroup value of 0 marks a one-to-one session. Peers who are not friends open the
			// temporary chat screen with only their id and return early.
			if (rens.get(position).getCsd().data.getIsGroup() == 0) {
				if (apiClient.isMyFrined(apiClient.getJid(id)) == false) {
					Intent intent2 = new Intent(this, TempChatBarActivity.class);
					intent2.putExtra("ID", id);
					startActivity(intent2);
					return;
				} else {
					intent.putExtra("isFriend", true);
				}
				// If the database lookup throws, cf stays null and the bundle carries null.
				ChatFriend cf = null;
				try {
					cf = ChatDBManger.findChatFriendById(id, true);
				} catch (Exception e) {
					e.printStackTrace();
				} // 返回所有通过myfriend为true的所有好友
				bundle.putSerializable("RecentMsg", cf);
				intent.putExtra("FromRecentMsg", bundle);
			} else {
				// Group sessions are resolved through HDCache by the session's peer id.
				ChatGroup chatGroup = HDCache.findChatGroupByFriendID(rens.get(position).getCsd().data.getWithId());
				bundle.putSerializable("ChatGroup", chatGroup);
				intent.putExtra("FromGroup", bundle);
			}
			startActivity(intent);
		} else if (contactsTVState) {
			Intent intent = new Intent(this, ChatBarActivity.class);
			Bundle bundle = new Bundle();
			// The sticky list's positions run one ahead of mFriendList: a click at position 1
			// opens the friend at index 0.
			bundle.putSerializable("ChatFriend",mFriendList.get(position - 1));
			intent.putExtra("FromFriendInfo", bundle);
			startActivity(intent);
		} else if (groupTVState) {
			Intent intent = new Intent(this, ChatBarActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("ChatGroup", chatGrouplist.get(position));
			intent.putExtra("FromGroup", bundle);
			startActivity(intent);
		}
	}

	// Registered only on the contacts list. It uses the same one-row offset as onItemClick, so
	// position 3 maps to mFriendList index 2.
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		Log.d(TAG,"长按弹出菜单");
		// 显示菜单
		new CallMenuDialog(this, mFriendList.get(position - 1));
		return true;
	}

	// Left empty, so a back press that reaches this method does nothing.
	@Override
	public void onBackPressed() {
	}

	// Tab clicks only set the flags and call refreshTopView, which reloads and shows the chosen
	// tab. Bottom-bar clicks start other screens.
	@Override
	@SuppressLint({ "ResourceAsColor", "NewApi" })
	public void onClick(View v) {
		int id = v.getId();
		// Back and search clicks stop at this first branch and do nothing here.
		if (id == R.id.back || id == R.id.search) {
			// 返回和搜索按钮不做处理
		} else if (id == R.id.recent_contacts) {
			recentContactTVState = true;
			contactsTVState = false;
			groupTVState = false;
			refreshTopView();
		} else if (id == R.id.contacts) {
			recentContactTVState = false;
			contactsTVState = true;
			groupTVState = false;
			refreshTopView();
		} else if (id == R.id.group) {
			contactsTVState = false;
			recentContactTVState = false;
			groupTVState = true;
			refreshTopView();
		} else if (id == R.id.back) {
			onBackPressed();
		} else if (id == R.id.new_bottom_find) {
			Intent i = new Intent(this, DisCoveryActivity.class);
			startActivity(i);
			Gc();
		} else if (id == R.id.new_bottom_main) {
			Intent i = new Intent(this, FindActivity.class);
			startActivity(i);
			Gc();
		} else if (id == R.id.new_bottom_running) {
			Intent ii = new Intent(this, WristStrapTabActivity.class);
			ii.putExtra("gpsLineFLg", "1");
			startActivity(ii);
			overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
		} else if (id == R.id.new_bottom_rank) {
			Intent i = new Intent(this, AllRankingActivity.class);
			startActivity(i);
			Gc();
		} else if (id == R.id.chatView_nothingBtn) {
			// On the recent tab the empty-state button jumps to the contacts tab. On the contacts
			// and group tabs it opens FindActivity with the split transition.
			if (recentContactTVState) {
				recentContactTVState = false;
				contactsTVState = true;
				groupTVState = false;
				refreshTopView();
			} else if (contactsTVState) {
				Intent i = new Intent(this, FindActivity.class);
				SplitTransition.startSplitActivityDefault(this, i);
			} else if (groupTVState) {
				Intent i = new Intent(this, FindActivity.class);
				SplitTransition.startSplitActivityDefault(this, i);
			}
		}
	}

	// Every branch checks its own flag, so with one flag set only one view is rebuilt. Recent
	// sessions and groups are fetched fresh from apiClient; friends come from mFriendList, which
	// only message 11 fills.
	private void refreshTopView() {
		recentContactTV.setSelected(recentContactTVState);	// 最近联系人文本颜色
		if (recentContactTVState) {
			List<ChatSessionData> csds = apiClient.getRecentSessions();
			getRes(csds);
			SelectView(RECENTMSG_VIEW);
		}
		contactsTV.setSelected(contactsTVState);
		if (contactsTVState) {
			SelectView(CONTACT_VIEW);
		}
		groupTV.setSelected(groupTVState);
		if (groupTVState) {
			// Cleared and refilled in place so mGroupsAdapter2 keeps the same list object.
			chatGrouplist.clear();
			chatGrouplist.addAll(apiClient.getGroups());
			SelectView(GROUP_VIEW);
		}
		// Runs after every refresh, whichever tab is shown, so HDCache holds these lists as they
		// are at that moment.
		HDCache.setGroupList(chatGrouplist);
		HDCache.setmCSD(rens);
		HDCache.setmFriendList(mFriendList);
	}

	// handler here.
	public Handler handler = new Handler() {
		// Runs on the main thread, because the Handler is created with the activity. After any
		// message it rebinds mFriendList to the friend adapter, and any exception is printed and
		// dropped.
		@Override
		@SuppressLint("DefaultLocale")
		public void handleMessage(Message msg) {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			try {
				switch (msg.what) {
				// Codes used here: 1022 reload roster, 15 redraw, 36 redraw and clear recent rows,
				// 11 roster ready, 14 new message, 33 groups loaded, 32 group query failed, and
				// 1023 end pull-to-refresh.
				case 1022: // 刷新好友
					if (apiClient != null) {
						apiClient.refreshFriends();
					}
					break;
				case 15: // 刷新界面
					refreshTopView();
					break;
				case 36:
					refreshTopView();
					if (mRecentMsgListAdapter2 != null) {
						mRecentMsgListAdapter2.clearView();
					}
					break;
				// Roster ready: copies friends from apiClient, redraws, then sets each friend's
				// remark and pinyin key and sorts. The sorted list reaches the adapter at the end
				// of handleMessage.
				case 11: // 刷新好友列表成功
					mFriendList.clear();
					mFriendList.addAll(apiClient.getFriendsFromRoster());
					refreshTopView();
					// 保存昵称到表
					for (int i = 0; i < mFriendList.size(); i++) {
						// The remark is read from ReNameDBManger by the id HDCache derives from
						// the friend id.
						ChatFriend cf = mFriendList.get(i);
						String nickName = ReNameDBManger.getReName(HDCache
								.getID(cf.getFriendId()));
						cf.setRemark(nickName); // 设置刷新过来的备注名。
						// The sort key comes from the upper-cased remark when one exists,
						// otherwise from the nickname, and is then upper-cased again.
						String pinyin = characterParser.getSelling(cf
								.getRemark() != null ? cf.getRemark()
								.toUpperCase() : cf.getNickName());
						cf.setPinyin(pinyin.toUpperCase());
					}
					Collections.sort(mFriendList, new NameComparator());
					if (apiClient != null) {
						HDCache.setmFriendList(mFriendList);
						Log.d(TAG, "apiClient.userItem:"+ AppContext.UserSession.getLoginEntity().getSmallpicPath());
					}
					break;
				case 14: // 新消息
					Log.d(TAG, "有新消息");
					refreshTopView(); // 界面更新显示
					if (mRecentMsgListAdapter2 != null) {
						mRecentMsgListAdapter2.notifyDataSetChanged();
					}
					if (mGroupsAdapter2 != null) {
						mGroupsAdapter2.setChatGrouplist(chatGrouplist);
						mGroupsAdapter2.notifyDataSetChanged();
					}
					break;
				case 33: // 群聊
					chatGrouplist.clear();
					chatGrouplist.addAll(apiClient.getGroups());
					HDCache.setGroupList(chatGrouplist);
					refreshTopView();
					break;
				case 32: {
					refreshTopView();
					break;
				}
				// Also reached from onRosterChanged, which posts this code as the literal 1023.
				case STOP_REFRESH: // 停止下拉刷新
					if (listView != null) {
						listView.stopRefresh();
					}
					break;
				}
				// Runs after every message, not only roster updates, so the contacts list always
				// reflects mFriendList.
				mFriendsAdapter.setFriends(mFriendList);
				mFriendsAdapter.notifyDataSetChanged();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	// Guards unReadTask; onDestroy clears it so the task stops posting itself again.
	private boolean cando = true;

	// Order matters: pending messages are removed before handler is nulled, and the roster
	// callback and observers are detached so no further events target this activity.
	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		handler = null;
		apiClient.setRosterCallback(null);
		cando = false;
		LiveSRV.getInstance().deleteObserver(this);
		ChatSRV.getInstance().hdLoginCallback.deleteObserver(this);
		super.onDestroy();
	}

	/**
	 * 返回界面动画效果
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reverses the search slide from the saved -y back to 0 over 500 ms, for any request code
		// or result.
		TranslateAnimation animation = new TranslateAnimation(0.0f, 0.0f, -y, 0.0f);
		animation.setDuration(500);
		animation.setFillAfter(true);
		chatView.startAnimation(animation);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 是否显示红点
	 */
	private void isShowRed() {
		try {
			// Swaps the chat tab icon for the one with a dot when HDCache reports more than zero
			// unread messages. Any failure leaves the icon as it is.
			int n = HDCache.unreadMsgCount(this);
			if (n > 0) {
				btnChat.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chat_check_point), null, null);
			} else {
				btnChat.setCompoundDrawablesRelativeWithIntrinsicBounds(null,getResources().getDrawable(R.drawable.chat_check), null, null);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 每隔20秒刷新一次未读红点
	 */
	Runnable unReadTask = new Runnable() {
		@Override
		public void run() {
			// While cando is true, reposts itself every 20000 ms, so the dot is rechecked every 20
			// seconds.
			if (cando) {
				isShowRed();
				handler.postDelayed(unReadTask, 20000);
			}
		}
	};

	// Always ends a running pull-to-refresh; queues the roster reload (11) only when the chat
	// service reports online.
	@Override
	public void onRosterChanged(boolean is_rw_partial_roster, boolean is_any_rw) {
		Log.e(TAG, "onRosterChanged:"+is_rw_partial_roster+"|"+is_any_rw);
		// 目的是刷新列表
		handler.sendEmptyMessage(1023);
		if(ChatSRV.getInstance().onLineState()){
			handler.sendEmptyMessage(11);
		}
	}
	
	// Result of apiClient.refreshGroups from initDate: success queues 33 to reload groups, failure
	// queues 32 to redraw with the old data.
	private ApiClient.OperateCallback callback = new ApiClient.OperateCallback() {
		@Override
		public void onSuccess() {
			Log.d(TAG, "ChatViewActivity-->OperateCallback-->查询群组成功");
			// 设置群组,更新群组
			handler.sendEmptyMessage(33);
		}

		@Override
		public void onFailure(String error) {
			Log.d(TAG, "ChatViewActivity-->OperateCallback-->查询群组失败");
			// 刷新界面
			handler.sendEmptyMessage(32);
		}
	};

	/**
	 * 富文本点击事件
	 * 
	 */
	private SpannableString getClickableSpans(String str, String keywordTypeVal) {
		// Builds a string whose clickable span covers only the appended keyword. The three prompt
		// fields pass an empty keyword, so start and end are both 10 for their ten-character text
		// and the span range is empty.
		SpannableString spanableInfo = new SpannableString(str + keywordTypeVal);
		int start = str.length();
		int end = spanableInfo.length();
		spanableInfo.setSpan(new ClickableSpan() {
			@Override
			public void updateDrawState(TextPaint ds) {	// 重新父类的方法，改变显示风格
				super.updateDrawState(ds);
				// Overrides the default link style: a fixed text colour and no underline.
				ds.setColor(Color.parseColor("#7D8E2E"));// 设置点击后超链接文本的颜色
				ds.setUnderlineText(false);// 去掉链接下面默认出现的下划线
			}
			@Override
			public void onClick(View widget) {	// 富文本点击事件
				Log.d(TAG, "ClickableSpan:"+widget.toString());
				// Matches the clicked text against three phrases and only logs which one matched.
				if (widget instanceof TextView) {
					TextView cur = (TextView) widget;
					if (cur.getText().toString().contains("找好友聊天")) {
						Log.d(TAG, "ClickableSpan:找好友聊天");
						
					} else if (cur.getText().toString().contains("加好友")) {
						Log.d(TAG, "ClickableSpan:加好友");
						
					} else if (cur.getText().toString().contains("创建群组")) {
						Log.d(TAG, "ClickableSpan:创建群组");
						
					}
				}
			}
		}, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spanableInfo;
	}
	// Receives events from LiveSRV and the login callback. Null data queues message 14 to show new
	// messages; Integer data dismisses the loading dialog.
	@Override
	public void update(Observable observable, Object data) {
		if(data == null){	// 心跳包
			handler.sendEmptyMessage(14);
		}else if(data instanceof Integer){
			Log.d(TAG, "update:data:"+data);
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
			// State 3 reloads all data after a 1500 ms delay through initDate followed by
			// refreshTopView; other integers only close the dialog.
			if(((Integer) data).intValue() == 3){
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							initDate();
							refreshTopView();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}, 1500);
			}
		}
	}
}
