/*
 * Shows two tabs of topics: tab 0 lists browse records read from LocalDataStore, and tab 1 fetches
 * the user's own topics from the server. switchTab records the tab in tabType, clears the shared
 * topics list and starts the load. showTopics appends results, installs the swipe menu for that
 * tab and toggles between the content and empty views. After a successful server delete, the list
 * is cleared, the matching local browse record is removed and tab 1 is fetched again.
 */
package com.obdeno.mdschool.activity.school;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.db.LocalDataStore;
import com.obdeno.mdschool.model.school.MyConversation;
import com.obdeno.mdschool.model.school.TopicContent;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.CustomImageView;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuCreator;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyConversationActivity extends BaseActivity implements View.OnClickListener {

	private SwipeMenuListView listView;
	private ConversationAdapter conversationAdapter;

	private TextView titleView;
	private ImageView addButton;

	private TextView tab1View;
	private TextView tab2View;
	private ImageView tab1Indicator;
	private ImageView tab2Indicator;

	private View contentView;
	private View emptyView;
	private TextView emptyText;
	private ImageView emptyIcon;

	/**
	 * Starts at -1 so that the first switchTab(0) call differs from it and actually loads data.
	 */
	int tabType = -1;
	/**
	 * Must hold the id of the removed topic by the time the DELETE_MY_CONVERSATION success
	 * arrives, because onPostHandle matches browse records against it.
	 */
	String deletingId = ""; //删除的id
	private int currentTab = 0;
	
	HttpRequester requestHelper;
	/**
	 * Shared with conversationAdapter, so it is cleared and filled in place rather than replaced.
	 */
	List<TopicContent> topics;//话题数据

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_conversation);
		MetricsUtil.initMetrics(this);
		requestHelper = new HttpRequester(this, bHandler, this);
		initViews();
		loadDefaultTab();
	}

	public void initViews() {
		// Created before the adapter so that the adapter and the activity hold the same list
		// object.
		topics = new ArrayList<TopicContent>();
		conversationAdapter = new ConversationAdapter(topics);
		listView = (SwipeMenuListView)findViewById(R.id.listView);
		listView.setAdapter(conversationAdapter);
		listView.setOnItemClickListener(new MyConversationItemClickListener(this));
		
		titleView = (TextView) findViewById(R.id.top_title);
		tab1Indicator = (ImageView) findViewById(R.id.image1);
		tab2Indicator = (ImageView) findViewById(R.id.image2);
		addButton = (ImageView) findViewById(R.id.addButton);

		addButton.setOnClickListener(this);
		addButton.setVisibility(View.GONE);

		titleView.setText("我的话题");

		findViewById(R.id.addView).setVisibility(View.VISIBLE);

		listView = (SwipeMenuListView) findViewById(R.id.listView);

		tab1View = (TextView) findViewById(R.id.text1);
		tab1View.setOnClickListener(this);
		tab2View = (TextView) findViewById(R.id.text2);
		tab2View.setOnClickListener(this);

		emptyView = findViewById(R.id.my_club_nothingView);
		contentView = findViewById(R.id.my_club_View);
		emptyText = (TextView) findViewById(R.id.my_club_text);
		emptyIcon = (ImageView) findViewById(R.id.my_club_icon);

		// Passes a top margin of 368 for the empty-state icon to MetricsUtil.
		MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);
	}
	
	private void loadDefaultTab() {
		switchTab(currentTab);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text1:
			currentTab = 0;
			switchTab(currentTab);
			break;
		case R.id.text2:
			currentTab = 1;
			switchTab(currentTab);
			break;
		}
	}
	
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess, int code, Object response, Object dataErrorMessage) {
		super.onPostHandle(requestCode, data, isSuccess, code, response, dataErrorMessage);
		if (isSuccess) {
			switch (requestCode) {
			case Constants.DELETE_MY_CONVERSATION:
				
				// Cleared before reloading because showTopics appends; without this, the reply
				// would be added below the stale rows.
				topics.clear();
				conversationAdapter.notifyDataSetChanged();
				// Scans every browse record and deletes the one whose id equals deletingId, so tab
				// 0 no longer shows the deleted topic.
				List<TopicContent > list = new LocalDataStore(MyConversationActivity.this).getBrowseRecords(null);
				for(int i = 0; i < list.size(); i++){
					if(deletingId.equals(list.get(i).id)){
						new LocalDataStore(MyConversationActivity.this).deleteBrowseRecord(list.get(i).id);
					}
				}
				// Fetches tab 1 again, and its reply goes through the MY_CONVERSATION_LIST branch.
				loadTalks();
				
				break;
				
			case Constants.MY_CONVERSATION_LIST:
				MyConversation myTalks = (MyConversation)data;
				// A reply is shown only while tab 1 is active, so a late reply that arrives after
				// switching to tab 0 is dropped instead of being mixed into the browse records.
				if(tabType == 1){
					showTopics(myTalks.myTalkList);
				}
				break;
				
			default:
				break;
			}
		} else {
			// A failed list fetch empties the rows, while a failed delete keeps them.
			if(requestCode == Constants.MY_CONVERSATION_LIST){
				topics.clear();
				conversationAdapter.notifyDataSetChanged();
			}
			if(dataErrorMessage != null){
				ToastHelper.getInstance(this).show(dataErrorMessage.toString());
			}
		}
	}
	
	
	/**
	 * 显示话题列表
	 */
	private void showTopics(List<TopicContent> tem) {
		// A null or empty batch shows the empty view, with an icon and a clickable prompt that
		// depend on tabType.
		if(tem != null && tem.size() > 0){
			topics.addAll(tem);
			
			// The swipe listeners receive tem rather than topics; the two match by position
			// because topics is always cleared before each load.
			setupSwipeMenu(tem);
			conversationAdapter.notifyDataSetChanged();
			
			contentView.setVisibility(View.VISIBLE);
			emptyView.setVisibility(View.GONE);
			
		} else {
			contentView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
			
			if(tabType == 0){
				emptyIcon.setImageResource(R.drawable.nothing_icon1);
				emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去浏览话题>>>"));
			}else if(tabType == 1){
				emptyIcon.setImageResource(R.drawable.nothing_icon2);
				emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去创建话题>>>"));
			}
			// Attached in every empty case, including a tabType that is neither 0 nor 1.
			emptyText.setOnClickListener(new MyConversationButtonClickListener(this));
		}
	}

	void setupSwipeMenu(List<TopicContent> items) {
		// Clears the list's touch tracking before the menu creator and listener are swapped.
		listView.touchPosition = -1;
		listView.touchView = null;
		SwipeMenuCreator swipeCreator = null;
		
		// Tab 0 and tab 1 each get their own menu creator and click listener; any other tabType
		// leaves the creator null.
		switch (tabType) {
		case 0:
			swipeCreator = new DeleteSwipeMenuCreator(this);
			listView.setOnMenuItemClickListener(new MyConversationSwipeItemClickListener(this, items));
			break;
		case 1:
			swipeCreator = new DeleteSwipeMenuCreatorAlt(this);
			listView.setOnMenuItemClickListener(new MyConversationSwipeDeleteListener(this, items));
			break;
		default:
			break;
		}
		listView.setMenuCreator(swipeCreator);
	}
	
	/**
	 * 切换不同的话题
	 */
	private void switchTab(int type) {
		tab1View.setTextColor(Color.parseColor("#4d4d4d"));
		tab2View.setTextColor(Color.parseColor("#4d4d4d"));
		tab1Indicator.setVisibility(View.GONE);
		tab2Indicator.setVisibility(View.GONE);

		// Reloads only when the requested tab differs from the current one, so repeated clicks on
		// the same tab trigger no request.
		if(type != tabType){
			
			tabType = type;
			if(topics != null){
				topics.clear();
			}
			
			switch (type) {
			case 0: 
				//浏览记录
				tab1View.setTextColor(Color.parseColor("#67ae28"));
				tab1Indicator.setVisibility(View.VISIBLE);
				// Browse records come straight from local storage, so tab 0 is filled
				// synchronously without a request.
				showTopics(new LocalDataStore(MyConversationActivity.this).getBrowseRecords(null));
				break;
			case 1:
				//我发表的话题
				tab2View.setTextColor(Color.parseColor("#67ae28"));
				tab2Indicator.setVisibility(View.VISIBLE);
				loadTalks();
				break;
			}
		}
	}
	
	private void loadTalks(){
		Map<String, String> params = new HashMap<String, String>();
		// Asks for psize 1000 with an empty pcreateDate in one request, and no further page is
		// requested.
		params.put("psize", "1000");
		params.put("pcreateDate", "");
		requestHelper.sendRequest(Constants.MY_CONVERSATION_LIST, params, false, MyConversation.class, true, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * applyDimension returns a float and the cast truncates it; for example, 3 dp at density 1.5
	 * gives 4.5, which becomes 4 px.
	 */
	int dipToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}


	private class ConversationAdapter extends BaseAdapter {
		
		private List<TopicContent> topics;
		
		public ConversationAdapter(List<TopicContent> topics) {
			this.topics = topics;
		}

		@Override
		public int getCount() {
			return topics.size();
		}

		@Override
		public Object getItem(int position) {
			return topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			// The topic is read before the view is recycled or inflated, and the holder then
			// reuses the cached child views.
			final TopicContent topic = topics.get(position);
			final ConversationHolder holder;
			if (convertView == null) {
				holder = new ConversationHolder();
				convertView = LayoutInflater.from(MyConversationActivity.this).inflate(R.layout.item_conversation_list, parent, false);
				
				holder.cover = (CustomImageView) convertView.findViewById(R.id.item_con_icon);
				holder.leftLayout = convertView.findViewById(R.id.itemConView1);
				holder.rightLayout = convertView.findViewById(R.id.itemConView2);
				holder.titleView = (TextView) convertView.findViewById(R.id.item_con_content);
				holder.infoView = (TextView) convertView.findViewById(R.id.item_con_comment);
				holder.topicView = (TextView) convertView.findViewById(R.id.item_con_topic);
				
				convertView.setTag(holder);
				
			} else {
				holder = (ConversationHolder) convertView.getTag();
			}
			
			MetricsUtil.setViewSize(holder.cover, 220, 158);
			
			// Set on every bind because rows are recycled, so the left layout is always shown and
			// the right layout always hidden.
			holder.leftLayout.setVisibility(View.VISIBLE);
			holder.rightLayout.setVisibility(View.GONE);

			ViewBinder.bindView(holder.cover, topic.pBigPicPath);
			ViewBinder.bindView(holder.titleView, topic.title);
			// For example, commNum 3 and readTimes 12 give "评论 3 · 阅读 12".
			ViewBinder.bindView(holder.infoView, "评论 "+topic.commNum +" · 阅读 "+topic.readTimes);
			// The drawable goes at the start side, which sits on the left in left-to-right
			// layouts.
			holder.infoView.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.conservation_hot), null, null, null);
			holder.topicView.setVisibility(View.GONE);
			
			return convertView;
		}

		class ConversationHolder {
			private View leftLayout;
			private View rightLayout;
			private CustomImageView cover;
			private TextView titleView;
			private TextView infoView;
			private TextView topicView;
		}
	}
}
