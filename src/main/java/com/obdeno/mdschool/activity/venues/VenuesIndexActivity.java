/*
 * Shows a paged list of sports venues from the server, with pull to refresh, load more, filtering,
 * a map view and a face-to-face challenge screen. loadVenues builds the shared requestParams map,
 * and onRefresh and onLoadMore later change and resend it, so loadVenues must run first, which
 * onCreate does. Every reply arrives in onPostHandle, where the loadingMore and refreshing flags
 * decide whether the page is appended or replaces the venues list that backs the adapter. The sort
 * code picks the paging style: code 1 pages by the last item's creation date, codes 2 and 3 by
 * page number.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.activity.map.BasicMapActivity;
import com.obdeno.mdschool.adapter.venues.VenuesListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.model.venues.VenuesList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.listviewanimations.adapters.AnimationAdapter;
import com.obdeno.mdschool.view.listviewanimations.adapters.simple.AnimatedAdapter;
import com.obdeno.mdschool.view.xlistview.XListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VenuesIndexActivity extends BaseActivity implements
		View.OnClickListener, XListView.XListViewListener {
	private HttpRequester requester;
	// 面对面应战
	private View fightVenuesView;
	private XListView listView;

	// 所有场馆
	List<Venues> venues;
	// 适配器
	private VenuesListAdapter adapter;
	/**
	 * Sent as pnum for sort codes 2 and 3; onRefresh resets it to 1, onLoadMore increments it, and
	 * a failed load-more steps it back.
	 */
	private int page = 1; // 页数
	/**
	 * refreshing starts true, so the first reply after onCreate replaces the empty list; when
	 * neither flag is set, a non-empty reply is not added to the list at all.
	 */
	private boolean loadingMore = false, refreshing = true;
	/**
	 * Cursor for sort code 1: the createDate of the last loaded venue, sent back as createDate on
	 * the next load; empty starts from the beginning.
	 */
	private String lastCreateDate = "";// 最后一条数据的创建日期
	// 请求数据参数
	private HashMap<String, String> requestParams;
	// 类型
	private String sortType = "3";
	// 筛选列表选中的id
	private String checkId = "";
	private XListView animatedListView;
	private ImageView rightButton;
	private TextView titleView;// 球馆标题

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venues_main_activity);
		requester = new HttpRequester(this, bHandler, this);
		venues = new ArrayList<Venues>();
		initViews();
		setupListListener();
		// 加载数据
		this.loadVenues("", "3");

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		this.deactivate();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		this.deactivate();
		super.onDestroy();
	}

	/**
	 *
	 * @param codeMx
	 *            ： 1、综合排序 2、距离最近 3、受欢迎的
	 */
	private void loadVenues(String typeId, String codeMx) {
		// 创建参数
		PreferenceStore store = new PreferenceStore(this);
		requestParams = new HashMap<String, String>();
		requestParams.put("longiTude", store.getString("geoLng"));
		requestParams.put("latiTude", store.getString("geoLat"));

		requestParams.put("sportType", typeId);
		requestParams.put("otherSportType", "");
		// 1、综合排序 2、距离最近 3、受欢迎的
		requestParams.put("codeMx", codeMx);
		requestParams.put("queryKeyWord", "");
		requestParams.put("psize", "10");
		// Only the key for the chosen code is added, so a map built for code 1 has no pnum and one
		// built for 2 or 3 has no createDate until onRefresh sets both.
		if ("1".equals(codeMx)) {
			requestParams.put("createDate", lastCreateDate);
		} else if ("2".equals(codeMx)) {
			requestParams.put("pnum", page + "");
		} else if ("3".equals(codeMx)) {
			requestParams.put("pnum", page + "");
		}

		// The reply comes back through onPostHandle with id VENUES_LIST.
		requester.sendRequest(Constants.VENUES_LIST, requestParams,
				false, VenuesList.class, true, false);
	}

	@Override
	protected void onPostHandle(int id, Object object, boolean succ,
			int errorType, Object extra, Object arg) {
		super.onPostHandle(id, object, succ, errorType, extra,
				arg);

		if (succ) {
			switch (id) {
			case Constants.VENUES_LIST: {
				// 更新数据
				VenuesList venuesList = (VenuesList) object;
				final List<Venues> venuesList2 = venuesList.getVenueEntityList();
				if (venuesList2 != null && venuesList2.size() != 0) {

					// A load-more appends and moves the date cursor to the new last item; a
					// refresh replaces the whole list and also resets the cursor from its last
					// item.
					if (loadingMore) {
						this.venues.addAll(venuesList2);
						// 页面数据刷新
						lastCreateDate = this.venues
								.get(this.venues.size() - 1).getCreateDate();
						loadingMore = false;
					} else if (refreshing) {
						this.venues.clear();
						this.venues.addAll(venuesList2);
						// 页面数据刷新
						lastCreateDate = this.venues
								.get(this.venues.size() - 1).getCreateDate();
						refreshing = false;
					}
					// The request asks for 10 per page, so a short page marks the end: 7 items
					// turns pull-to-load off, 10 keeps it on.
					if (venuesList2.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
				} else {// 数据为空

					if (sortType != "3" && page > 1) {
						page--;
					}

					loadingMore = false;
					// An empty refresh clears the shown list, so venues from an earlier filter do
					// not linger.
					if (refreshing) {
						venues.clear();
						refreshing = false;
						adapter.notifyDataSetChanged();

					}
					listView.setPullLoadEnable(false);
				}

				// 更新场馆列表
				adapter.notifyDataSetChanged();
				// 刷新列表
				listView.stopRefresh();
				listView.stopLoadMore();
			}
				break;

			default:
				break;
			}
		} else if (id == Constants.VENUES_LIST) {
			// 请求失败，恢复页数和状态
			if (loadingMore && page > 1) {
				page--;
			}
			loadingMore = false;
			refreshing = false;
			listView.stopRefresh();
			listView.stopLoadMore();
		}
	}

	// 设置点击录入
	private void setupListListener() {
		listView.setOnItemClickListener(new IndexItemClickListener(this));// 列表

	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("场馆");

		rightButton = (ImageView) findViewById(R.id.rightButton);
		rightButton.setOnClickListener(this);

		// 应战
		fightVenuesView = findViewById(R.id.fightVenues);
		fightVenuesView.setOnClickListener(this);
		findViewById(R.id.map).setOnClickListener(this);

		listView = (XListView) findViewById(R.id.pull_refresh_list);
		listView.setXListViewListener(this);
		// Load-more starts on; each reply then decides it again from the page size.
		listView.setPullLoadEnable(true);

		adapter = new VenuesListAdapter(this, venues);
		// The XListView gets the AnimatedAdapter wrapper, while the venue rows still come from
		// VenuesListAdapter and its venues list.
		animatedListView = listView;
		setupAdapter();
	}

	/** 创建并绑定动画适配器 */
	private void setupAdapter() {

		AnimationAdapter animationAdapter = new AnimatedAdapter(
				adapter, 300L);
		animationAdapter.setAbsListView(animatedListView);
		animatedListView.setAdapter(animationAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the screening page opened from rightButton; a cancelled result leaves
		// the list alone. Resetting page, cursor and the refreshing flag makes the reply replace
		// the list from its first page, and checkId is sent as the sport type.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			// 清空数据以便刷新列表
			refreshing = true;
			lastCreateDate = "";
			page = 1;
			checkId = data.getStringExtra("checkId");
			sortType = data.getStringExtra("sortType");
			loadVenues(data.getStringExtra("checkId"), sortType);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.rightButton: {
			Intent intent = new Intent(this, VenuesScreeningActivity.class);
			// onActivityResult reads the same sortType and checkId keys back from the screening
			// page's result.
			intent.putExtra("type", "1002");
			intent.putExtra("sortType", sortType);
			intent.putExtra("checkId", checkId);
			startActivityForResult(intent, 1);
		}
			break;

		case R.id.fightVenues:
			startActivity(new Intent(this, FightableVenuesActivity.class));// 面对面应战

			break;
		case R.id.map: {
			Intent intent = new Intent(getApplicationContext(),
					BasicMapActivity.class);
			intent.putExtra("type", 15);
			// The map screen receives only the venues loaded so far, not the whole server list.
			intent.putExtra("data", (Serializable) venues);
			startActivity(intent);
		}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// Back opens FindActivity and finishes this screen; super.onKeyDown still runs
			// afterwards.
			returnToFind();
		}
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** 返回 */
	private void returnToFind() {
		this.startActivity(new Intent(getApplicationContext(),
				FindActivity.class));
		finish();
	}

	@Override
	public void onRefresh() {
		// 第一页数据
		page = 1;
		// Both pnum and createDate are reset, so the refresh starts from the top whichever sort
		// code built requestParams.
		requestParams.put("pnum", page + "");
		// 页面数据刷新
		lastCreateDate = "";
		requestParams.put("createDate", lastCreateDate + "");
		loadingMore = false;
		refreshing = true;
		// 加载数据
		requester.sendRequest(Constants.VENUES_LIST, requestParams,
				false, VenuesList.class, true, false);

	}

	@Override
	public void onLoadMore() {
		// Sort code 1 resends the current date cursor; codes 2 and 3 advance the page, e.g. page 1
		// becomes pnum "2".
		if ("1".equals(sortType)) {
			requestParams.put("createDate", lastCreateDate);
		} else if ("2".equals(sortType)) {
			// 取下一页
			page++;

			// 加载数据
			requestParams.put("pnum", page + "");

		} else if ("3".equals(sortType)) {
			// 取下一页
			page++;

			// 加载数据
			requestParams.put("pnum", page + "");
		}

		// Marks the coming reply as an append for onPostHandle.
		loadingMore = true;
		// 加载数据
		requester.sendRequest(Constants.VENUES_LIST, requestParams,
				false, VenuesList.class, true, false);

	}

}
