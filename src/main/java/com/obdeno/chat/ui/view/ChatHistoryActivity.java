/*
 * Shows the full message history of one chat, a friend or a group, in a list paged ten rows at a
 * time. onCreate loads the messages into mChatMsglList before it builds the list, so the adapter
 * gets them when it is created. The first-visible index postion is shared by the scroll listener
 * and the paging buttons, and each of them rewrites the "page/total" label from it through
 * getPage. The search bar slides the chat view up and hands the list to the search screen through
 * a static cache. onActivityResult slides the view back and may jump to a returned row.
 */
package com.obdeno.chat.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.chat.database.chat.ChatDBManger;
import com.obdeno.chat.ui.adpater.ChatDetailListAdapter2;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatFriend;
import com.gardavik.api.ChatGroup;
import com.gardavik.api.ChatMessage;

import java.util.List;

public class ChatHistoryActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * adpater
	 */
	private ChatDetailListAdapter2 chatDetailListAdapter;
	/**
	 * 列表
	 */
	private ListView listview;

	private LinearLayout chatView;

	private ChatGroup chatGroup;

	private ChatFriend chatFriend;

	/**
	 * 记录位置
	 */
	private int postion;

	/**
	 * 分页情况
	 */
	private TextView page;

	/**
	 * Total page count, set by getHistory; the scroll listener caps the shown page at this value.
	 */
	private int PageSize;

	/**
	 * Rows per page, used both for page numbers and for each forward or backward step.
	 */
	private int PAGENUM = 10;

	private List<ChatMessage> mChatMsglList;

	private ApiClient apiClient;

	private RelativeLayout searchRL;

	/**
	 * Vertical offset of the search bar, saved at click time so onActivityResult can play the
	 * slide in reverse.
	 */
	private float y;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hd_chat_history_activity);
		apiClient = HDCache.getInstance(getApplicationContext());
		// Must run before initView, which hands mChatMsglList to the adapter.
		initDate();
		initTitle();
		initView();
	}

	/**
	 * 根据列表位置计算页码（从1开始）
	 */
	private int getPage(int postion) {
		// Integer division maps an index to a 1-based page: indexes 0 to 9 give 1, and index 23
		// gives 23/10+1 = 3. Before the adapter exists the result is always 1.
		return chatDetailListAdapter != null ? (postion / PAGENUM) + 1 : 1;
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		page = (TextView) findViewById(R.id.history_page);
		chatView = (LinearLayout) findViewById(R.id.chat_bar_view);
		searchRL = (RelativeLayout) findViewById(R.id.hd_search);
		searchRL.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 进入搜索界面
				y = searchRL.getY();
				// Moves the chat view up by the bar's own offset, and setFillAfter keeps it there
				// until the return animation runs.
				TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -y);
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
						intent.setClass(getApplicationContext(), Search2Activity.class);

						// The search screen reads the current message list from this static field
						// rather than from the intent.
						HDCache.cms = mChatMsglList;

						// Uses request code 100; the result comes back in onActivityResult, which
						// reverses the slide.
						startActivityForResult(intent, 100);

						overridePendingTransition(R.anim.animation_2, R.anim.animation_1);
					}
				});

				chatView.startAnimation(animation);

			}
		});

		listview = (ListView) findViewById(R.id.chat_bat_activity_xListView);

		chatDetailListAdapter = new ChatDetailListAdapter2(this, null);

		chatDetailListAdapter.setChatMsglList(mChatMsglList);

		listview.setAdapter(chatDetailListAdapter);
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				System.out.println("历史记录：" + firstVisibleItem + "|" + visibleItemCount + "|" + totalItemCount);
				postion = firstVisibleItem;
				// Caps the page at PageSize: with 25 messages PageSize is 2, so a first visible
				// row of 23 shows 2/2.
				page.setText((getPage(postion) > PageSize ? PageSize : getPage(postion)) + "/" + PageSize);
			}
		});
		findViewById(R.id.history_frist_btn).setOnClickListener(this);
		findViewById(R.id.history_forward_btn).setOnClickListener(this);
		findViewById(R.id.history_backward_btn).setOnClickListener(this);
		findViewById(R.id.history_last_btn).setOnClickListener(this);
		findViewById(R.id.history_delete_btn).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {

		chatFriend = (ChatFriend) getIntent().getSerializableExtra("ChatFriend");
		// A friend extra takes priority, and the group extra is read only when no friend was
		// passed, so one of the two must be present for getHistory.
		if (chatFriend == null) {
			chatGroup = (ChatGroup) getIntent().getSerializableExtra("ChatGroup");
		}

		getHistory();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		((ImageView) findViewById(R.id.back)).setOnClickListener(this);
		((TextView) findViewById(R.id.generic_title_name)).setText("聊天记录");
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	private void getHistory() {
		if (chatFriend != null) {
			String id = HDCache.getID(chatFriend.getFriendId());
			mChatMsglList = apiClient.getAllMessages(id);
		} else {
			String id = chatGroup.getGroupId();
			mChatMsglList = apiClient.getGroupAllMessages(id);
		}

		// Counts whole pages only, with a minimum of 1: 25 messages give 25/10 = 2, while 7
		// messages or a null list give 1.
		PageSize = mChatMsglList != null && mChatMsglList.size() / PAGENUM > 0 ? mChatMsglList.size() / PAGENUM : 1;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			onBackPressed();
			break;
		case R.id.history_frist_btn:
			if (listview != null) {
				listview.setSelection(0);
				postion = 0;
			}
			page.setText(new StringBuilder().append(getPage(postion)).append("/").append(PageSize).toString());
			break;
		case R.id.history_forward_btn:
			forward();
			page.setText(new StringBuilder().append(getPage(postion)).append("/").append(PageSize).toString());
			break;
		case R.id.history_backward_btn:
			backward();
			page.setText(new StringBuilder().append(getPage(postion)).append("/").append(PageSize).toString());
			break;
		case R.id.history_last_btn:
			if (listview != null) {
				// Selecting the adapter's count puts the list at its end; postion takes the same
				// value, so the label shows count/10+1.
				listview.setSelection(chatDetailListAdapter == null ? 0 : chatDetailListAdapter.getCount());
				postion = chatDetailListAdapter != null ? chatDetailListAdapter.getCount() : 0;
			}
			page.setText(new StringBuilder().append(getPage(postion)).append("/").append(PageSize).toString());
			break;
		case R.id.history_delete_btn:
			try {
				if (chatFriend != null) {
					// Clears both the locally stored messages and the recent-session entry; the
					// boolean tells deleteRecentSession whether the id belongs to a group.
					ChatDBManger.clearMSG(HDCache.getID(chatFriend.getFriendId()));
					apiClient.deleteRecentSession(HDCache.getID(chatFriend.getFriendId()), false);
				}
				if (chatGroup != null) {
					ChatDBManger.clearMSG(chatGroup.getGroupId());
					apiClient.deleteRecentSession(chatGroup.getGroupId(), true);
				}
				// The reload is posted to run on a later pass of the main thread's queue. Failures
				// inside it are therefore not caught by the surrounding try, and the success toast
				// appears only after the list is refreshed.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						getHistory();
						chatDetailListAdapter.setChatMsglList(mChatMsglList);
						chatDetailListAdapter.notifyDataSetChanged();
						CustomToast.getInstance(ChatHistoryActivity.this).showToast("删除历史记录成功...");
					}
				});
			} catch (Exception e) {
				CustomToast.getInstance(this).showToast("删除历史记录失败...");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 上一页
	 */
	private void forward() {
		// Steps back only while the result stays at or above 0: 15 goes to 5 and 10 to 0, but 5 stays at 5.
		if (postion - PAGENUM >= 0) {
			postion -= PAGENUM;
			if (listview != null) {
				listview.setSelection(postion);
			}
		}
	}

	/**
	 * 下一页
	 */
	private void backward() {
		if (chatDetailListAdapter != null) {
			// Steps ahead only while the new index stays inside the list: with 25 rows, 10 goes to
			// 20, but 20 stays put because 30 is past the end.
			if (postion + PAGENUM < chatDetailListAdapter.getCount()) {
				postion += PAGENUM;
				if (listview != null) {
					listview.setSelection(postion);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Reverses the upward slide started in the search click handler, taking the chat view from
		// -y back to its place.
		TranslateAnimation animation = new TranslateAnimation(0, 0, -y, 0);
		animation.setDuration(500);
		animation.setFillAfter(true);
		chatView.startAnimation(animation);

		super.onActivityResult(requestCode, resultCode, data);

		// Only a positive "From" row index moves the list; a missing extra (-1) or 0 leaves the
		// position unchanged.
		if (data != null && data.getIntExtra("From", -1) > 0) {
			listview.setSelection(data.getIntExtra("From", -1));
		}
	}

}
