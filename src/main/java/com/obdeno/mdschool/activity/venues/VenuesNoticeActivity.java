/*
 * Loads a venue's notices into two lists, today's and earlier ones, ten at a time, and shows an
 * empty view when both are empty. loadNotices sends the venue id from the "VenuesId" extra with
 * the lastDate cursor. onPostHandle appends each reply to both lists, moves the cursor, and turns
 * off pulling once a reply holds other than ten notices. Pulls are handled by RefreshListener, set
 * up in initViews.
 */
package com.obdeno.mdschool.activity.venues;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.club.ClubNoticeAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.HistoryNotice;
import com.obdeno.mdschool.model.club.NoticeList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VenuesNoticeActivity extends BaseActivity {
	// 场馆id
	private String venueId;
	// 今天的
	private List<HistoryNotice> todayNotices;
	// 往事的
	private List<HistoryNotice> historyNotices;
	// 今天的
	private ListView todayList;
	// 往事的
	private ListView historyList;
	private ClubNoticeAdapter todayAdapter;
	// 往事的
	private ClubNoticeAdapter historyAdapter;
	private ImageView secondaryIcon;
	/** 请求类 */
	private HttpRequester requester;
	PullToRefreshScrollView refreshLayout;
	/** 上次加载时间 */
	private String lastDate = "";
	/**
	 * Set only when a reply held exactly ten notices; when false, pulling is turned off for the
	 * rest of this screen.
	 */
	boolean hasMoreData = false;
	/** 空对象 */
	private View emptyView;
	private View contentView;
	private TextView emptyText;
	private ImageView emptyIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_notices);
		MetricsUtil.initMetrics(this);
		requester = new HttpRequester(this, bHandler, this);

		venueId = getIntent().getStringExtra("VenuesId");

		todayNotices = new ArrayList<HistoryNotice>();
		historyNotices = new ArrayList<HistoryNotice>();
		initViews();
		// The first load goes out with an empty lastDate.
		loadNotices();
	}

	/***
	 * 加载公告列表
	 */
	final void loadNotices() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("venueId", venueId);
		params.put("psize", "10");
		params.put("lastDate", lastDate);
		requester.sendRequest(Constants.VENUES_NEW_NOTICE, params, false,
				NoticeList.class, true, false);
	}

	/**
	 * 初始化
	 */
	private void initViews() {

		findViewById(R.id.rightButton).setVisibility(View.GONE);
		ViewBinder.bindView(findViewById(R.id.top_title), "公告动态");
		secondaryIcon = (ImageView) findViewById(R.id.rightButton5);
		secondaryIcon.setVisibility(View.GONE);

		refreshLayout = (PullToRefreshScrollView) findViewById(R.id.mScrollView);
		// Pulling works only from the bottom, which serves as load-more here.
		refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		refreshLayout.setOnRefreshListener(new RefreshListener(this));

		todayList = (ListView) findViewById(R.id.club_notice_today);
		historyList = (ListView) findViewById(R.id.club_notice_ago);
		todayAdapter = new ClubNoticeAdapter(VenuesNoticeActivity.this, "1",
				todayNotices);
		historyAdapter = new ClubNoticeAdapter(VenuesNoticeActivity.this, "2",
				historyNotices);
		todayList.setAdapter(todayAdapter);
		historyList.setAdapter(historyAdapter);

		// 定义空对象属性值
		emptyView = findViewById(R.id.my_club_nothingView);
		contentView = findViewById(R.id.my_club_View);
		emptyText = (TextView) findViewById(R.id.my_club_text);
		emptyIcon = (ImageView) findViewById(R.id.my_club_icon);
		MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);

	}

	@Override
	protected void onPostHandle(int id, Object object, boolean succ,
			int errorType, Object extra, Object arg) {
		super.onPostHandle(id, object, succ, errorType, extra,
				arg);
		if (succ) {
			switch (id) {
			case Constants.VENUES_NEW_NOTICE:
				NoticeList items = (NoticeList) object;
				List<HistoryNotice> todayAnnounceList = items
						.getTodayAnnounceList();
				List<HistoryNotice> historyAnnounceList = items
						.getHistoryAnnounceList();
				// Replies are appended, never replacing, since each page continues the one before.
				if (todayAnnounceList != null && todayAnnounceList.size() > 0)
					todayNotices.addAll(todayAnnounceList);
				if (historyAnnounceList != null
						&& historyAnnounceList.size() > 0)
					historyNotices.addAll(historyAnnounceList);

				todayAdapter.notifyDataSetChanged();
				historyAdapter.notifyDataSetChanged();
				ViewUtil.setListViewHeight(todayList);
				ViewUtil.setListViewHeight(historyList);
				// 结束刷新
				refreshLayout.onRefreshComplete();
				// 更新
				hasMoreData = false;
				int todayCount = todayAnnounceList != null ? todayAnnounceList.size() : 0;
				int historyCount = historyAnnounceList != null ? historyAnnounceList.size() : 0;
				// Ten is the requested page size: 4 today plus 6 earlier gives 10, so more may
				// follow and the cursor takes the last earlier notice's tempDate; 3 plus 5 gives 8
				// and ends paging. Today's last notice is used only when no earlier ones came
				// back.
				if (todayCount + historyCount == 10) {
					hasMoreData = true;
					if (historyCount > 0) {
						lastDate = historyAnnounceList.get(
								historyAnnounceList.size() - 1).getTempDate();
					} else {
						lastDate = todayAnnounceList.get(
								todayAnnounceList.size() - 1).getTempDate();
					}
				}

				// Nothing in this activity turns the mode back on once it is disabled.
				if (!hasMoreData) {
					refreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
				}
				// The check uses the accumulated lists, so an empty later page keeps earlier
				// content visible.
				if (todayNotices != null && todayNotices.size() > 0
						|| historyNotices != null && historyNotices.size() > 0) {
					contentView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					contentView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
		} else {
			// 结束刷新
			refreshLayout.onRefreshComplete();
			if (arg != null)
				ToastHelper.getInstance(this).show(arg.toString());
		}
	}

}
