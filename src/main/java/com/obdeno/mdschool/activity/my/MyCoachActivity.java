/*
 * Lists coaches for the logged-in user under three tab labels, and only the middle label loads
 * data while the other two show a toast. onCreate creates the requester, binds views and an
 * adapter over the shared coaches list, and styles the default tab. It then attaches refresh and
 * item listeners and asks for page pageNum at 10 rows per page. Replies reach onPostHandle: a list
 * reply is appended to coaches and ends the pull-to-refresh state, and an EXIT_ATTENTION_COACH
 * reply shows a toast, empties the list and requests it again.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.coach.CoachListAdapter;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.coach.CoachEntityList;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCoachActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Starts at the default tab, so the first selectTab(2) only restyles; onCreate loads the list.
	 */
	private int currentTab = 2;
	private TextView titleView;
	private ImageView addButton;
	private PullToRefreshListView listView; // 列表
	private CoachListAdapter adapter;
	private TextView tabOne;
	private TextView tabTwo; // 我的教练
	private TextView tabThree;
	private HttpRequester requester;
	/**
	 * Page number sent as pnum; it starts at 1 and nothing in this class changes it.
	 */
	int pageNum = 1;
	/**
	 * The same list object is handed to the adapter in initViews, so replies change it in place
	 * and notifyDataSetChanged redraws; assigning a new list here would leave the adapter showing
	 * the old one.
	 */
	List<QueryCoach> coaches;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_coach);

		MetricsUtil.initMetrics(this);

		// Built before initViews because the adapter constructor there receives this requester.
		requester = new HttpRequester(this, bHandler, this);

		initViews();

		// currentTab already equals 2, so this call only restyles the tabs and sends nothing; the
		// explicit loadCoachList below is the single initial request.
		selectDefaultTab();
		setListeners();
		loadCoachList();
	}

	public void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("我的教练");

		addButton = (ImageView) findViewById(R.id.addButton);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);

		findViewById(R.id.addView).setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(R.id.coach_partic_listView); // 列表
		tabOne = (TextView) findViewById(R.id.my_coach_text1);
		tabTwo = (TextView) findViewById(R.id.my_coach_text2);
		tabThree = (TextView) findViewById(R.id.my_coach_text3);
		tabOne.setOnClickListener(this);
		tabTwo.setOnClickListener(this);
		tabThree.setOnClickListener(this);
		coaches = new ArrayList<QueryCoach>();
		// The adapter shares this activity's requester and reads the coaches list directly.
		adapter = new CoachListAdapter(this, coaches, requester);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 选择默认的tab
	 */
	private void selectDefaultTab() {
		selectTab(2);
	}

	@Override
	public void onClick(View v) {
		// Only the middle tab leads to selectTab; the first and third show the same toast and
		// change nothing else.
		switch (v.getId()) {
		case R.id.my_coach_text1:
			ToastHelper.getInstance(this).show("亲，敬请期待哦~");
			break;
		case R.id.my_coach_text2:
			selectTab(2);
			break;
		case R.id.my_coach_text3:
			ToastHelper.getInstance(this).show("亲，敬请期待哦~");
			break;
		}
	}

	/**
	 * 设置监听器
	 */
	private void setListeners() {
		listView.setOnRefreshListener(new MyCoachRefreshListener(this));
		listView.setOnItemClickListener(new MyCoachItemClickListener(this));

	}

	/**
	 * Resets all three tabs to their unselected colour and background, then highlights only index
	 * 2, so any other index leaves every tab unselected. A request is sent only when the index
	 * differs from currentTab; for example, selectTab(2) with currentTab 2 just restyles.
	 */
	private void selectTab(int tabIndex) {
		tabOne.setTextColor(Color.parseColor("#6eba3c"));
		tabTwo.setTextColor(Color.parseColor("#6eba3c"));
		tabThree.setTextColor(Color.parseColor("#6eba3c"));
		tabOne.setBackgroundResource(R.drawable.my_sport_title1_1);
		tabTwo.setBackgroundResource(R.drawable.my_sport_title1_2);
		tabThree.setBackgroundResource(R.drawable.my_sport_title1_3);
		switch (tabIndex) {
		case 2:
			tabTwo.setTextColor(getResources().getColor(R.color.white));
			tabTwo.setBackgroundResource(R.drawable.my_sport_title2_2);
			break;
		}
		if (tabIndex != currentTab) {
			currentTab = tabIndex;
			loadCoachList();
		}
	}

	/**
	 * 加载教练列表
	 */
	final void loadCoachList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		params.put("psize", "10");
		params.put("pnum", pageNum + "");
		requester.sendRequest(Constants.MY_COACH_LIST, params, false,
				CoachEntityList.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object rspObject,
			boolean succ, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, rspObject, succ, statusCode,
				response, arg);
		// succ true is the branch that consumes the response; otherwise any arg is shown as
		// a toast.
		if (succ) {
			switch (requestCode) {
			case Constants.MY_COACH_LIST:
				CoachEntityList coachEntityList = (CoachEntityList) rspObject;
				List<QueryCoach> coachList = coachEntityList.getCoachEntityList();
				// Items are appended, so successive pages accumulate. onRefreshComplete runs in
				// both branches so the pull-to-refresh state ends even when the reply carries no
				// list.
				if (coachList != null) {
					coaches.addAll(coachList);
					adapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				} else {
					listView.onRefreshComplete();
				}
				break;
			case Constants.EXIT_ATTENTION_COACH:
				ToastHelper.getInstance(this).show("取消关注成功!");
				// Cleared before reloading so the fetched page replaces the rows instead of being
				// appended after them.
				coaches.clear();
				loadCoachList();
				break;
			}
		} else {
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}
}
