/*
 * Lists the visitors of one user's profile in two stacked lists, today's and earlier ones, inside
 * a pull-to-refresh scroll view. loadVisitors requests a page of six using the createDate and
 * visitorFlag cursor. onPostHandle appends the returned rows to both lists, moves the cursor to
 * the last row received, and turns pulling off once a page comes back short. Tapping a row opens
 * that visitor's personal page.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;
import com.obdeno.mdschool.model.my.VisitorListEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VisitorsActivity extends BaseActivity {
	private View backView;
	private TextView titleView;
	
	private PullToRefreshScrollView refreshLayout;
	
	private String userId;
	
	private HttpRequester requestManager;
	
	private ListView todayListView;
	private ListView beforeListView;
	
	/**
	 * Paging cursor: an empty date and flag "0" ask for the first page, and onPostHandle replaces
	 * both with the values of the last visitor received.
	 */
	private String createDate = "";
	private String visitorFlag = "0";
	
	boolean hasMore = false;
	
	/**
	 * These lists are only appended to and never reassigned in this class, so the click listeners
	 * built in initViews keep seeing rows added later.
	 */
	List<PersonalVisitorEntity> todayVisitors = new ArrayList<PersonalVisitorEntity>();
	List<PersonalVisitorEntity> beforeVisitors = new ArrayList<PersonalVisitorEntity>();
	
	private BaseAdapter todayAdapter = new VisitorsFirstAdapter(this);
	private BaseAdapter beforeAdapter = new VisitorsSecondAdapter(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitors);
		
		initViews();
		
		loadVisitors();
	}
	
	/**
	 * Each call asks for the page after the current cursor; the reply is appended to the earlier
	 * rows rather than replacing them.
	 */
	final void loadVisitors() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("byvisitorUserId", userId);
		params.put("createDate", createDate);
		params.put("visitorFlag", visitorFlag);
		params.put("pageSize", "6");
		
		requestManager.sendRequest(Constants.VISITOR_LIST, params,
				false, VisitorListEntity.class, true, false);
	}
	
	@Override
	protected void onPostHandle(int arg0, Object arg1, boolean arg2, int arg3,
			Object arg4, Object arg5) {
		super.onPostHandle(arg0, arg1, arg2, arg3, arg4, arg5);
		
		switch (arg0) {
		// visitor list page
		case Constants.VISITOR_LIST:
			// Ends the pull indicator before anything else, so it also stops when the reply is
			// null. The success flag is not checked; only a null result is skipped.
			refreshLayout.onRefreshComplete();
			
			VisitorListEntity result = (VisitorListEntity)arg1;
			if (result != null) {
				List<PersonalVisitorEntity> firstList = result.getCurVisitorList();
				
				todayVisitors.addAll(firstList);
				todayAdapter.notifyDataSetChanged();
				ViewUtil.setListViewHeight(todayListView);
				
				List<PersonalVisitorEntity> secondList = result.getAgoVisitorList();
				this.beforeVisitors.addAll(secondList);
				this.beforeAdapter.notifyDataSetChanged();
				ViewUtil.setListViewHeight(beforeListView);
				
				// The cursor moves to the last earlier visitor when there is one, otherwise to the
				// last of today's visitors; when both lists are empty it stays unchanged.
				if (secondList.size() == 0) {
					if (firstList.size() > 0) {
						createDate = firstList.get(firstList.size() - 1).getCreateDate();
						visitorFlag = firstList.get(firstList.size() - 1).getVisitorFlag();
					}
				} else {
					createDate = secondList.get(secondList.size() - 1).getCreateDate();
					visitorFlag = secondList.get(secondList.size() - 1).getVisitorFlag();
				}
				
				// A page shorter than the six requested marks the end. For example, 4 today plus 1
				// earlier gives 5, so pulling is disabled; exactly 6 keeps it on.
				if (firstList.size() + secondList.size() < 6) {
					hasMore = false;
					refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
				} else {
					hasMore = true;
				}
			}
			break;
		}
	}
	
	private void initViews() {
		this.requestManager = new HttpRequester(this, bHandler, this);
		
		// Requires a userId extra, because getExtras returns null when the intent carries no
		// extras.
		this.userId = getIntent().getExtras().getString("userId");
		
		this.titleView = (TextView) this.findViewById(R.id.top_title);
		this.titleView.setText(R.string.visitor);
		
		backView = this.findViewById(R.id.back);
		backView.setOnClickListener(new VisitorsBackListener(this));
		
		this.todayListView = (ListView)this.findViewById(R.id.visitorTodayList);
		this.todayListView.setAdapter(todayAdapter);
		// The height is set again in onPostHandle after each batch of rows is added.
		ViewUtil.setListViewHeight(this.todayListView);
		this.todayListView.setOnItemClickListener(new VisitorItemClickListener(this.todayVisitors));
		
		this.beforeListView = (ListView)this.findViewById(R.id.visitorBeforeList);
		this.beforeListView.setAdapter(beforeAdapter);
		ViewUtil.setListViewHeight(this.beforeListView);
		this.beforeListView.setOnItemClickListener(new VisitorItemClickListener(this.beforeVisitors));
		
		refreshLayout = (PullToRefreshScrollView) this.findViewById(R.id.pull_refresh_scrollview);
		// Only pulling from the end is offered, and onPostHandle disables it when a short page
		// arrives.
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new VisitorsRefreshListener(this));
	}
	
	class VisitorViewHolder {
		ImageView avatarView;
		TextView nameView;
		TextView flagView;
		TextView timeView;
		TextView contentView;
		TextView dateView;
		TextView countView;
	}
	
	/**
	 * Bound to one of the two visitor lists. The tapped position indexes that list directly, so
	 * the row order must match the list order.
	 */
	class VisitorItemClickListener implements AdapterView.OnItemClickListener {
		List<PersonalVisitorEntity> visitors;
		
		public VisitorItemClickListener(List<PersonalVisitorEntity> list) {
			this.visitors = list;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			PersonalVisitorEntity visitor = this.visitors.get(arg2);
			Intent intent = new Intent(VisitorsActivity.this, PersonalActivity.class);
			
			intent.putExtra("userId", visitor.getVisitorUserId());
			
			VisitorsActivity.this.startActivity(intent);
		}
	}
}
