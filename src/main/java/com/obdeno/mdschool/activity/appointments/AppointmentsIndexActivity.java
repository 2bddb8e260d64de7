/*
 * Lists appointments under three tabs, near, newest and mine, with paging, filters and an optional
 * search keyword. It publishes the static selectedAppoint and commentNum, which the detail screen
 * reads and changes. sortType holds the active tab. The near tab pages by page number with
 * pageNum, and the other tabs page by the createDate of the last loaded entry. Every load goes
 * through loadAppoints, and onPostHandle appends the results to appointments before scrolling to
 * scrollPosition. Switching tabs, refreshing and applying filters clear the list before reloading.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.SplitTransition;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.xlistview.XListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppointmentsIndexActivity extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {
	/** 附近 **/
	public final int nearType = 3;
	/** 最新 **/
	public final int newType = 2;
	/** 我的 **/
	public final int myType = 1;

	/** listView **/
	private XListView listView;

	/** 我的 **/
	private TextView myText;
	/** 最新 **/
	private TextView newText;
	/** 附近 **/
	private TextView nearText;
	/** 附近指针 **/
	private ImageView nearImage;
	/** 最新指针 **/
	private ImageView newImage;

	/** 我的指针 **/
	private ImageView myImage;

	private HttpRequester requestManager;

	List<SportEntityList> appointments;
	private XListView listViewAlias;
	private AppointmentListAdapter appointAdapter;
	ImageView createImage;
	int lastIndex;
	/**
	 * Page number used only by the near tab. It starts at 1, rises on load more, and drops back by
	 * one when a near load fails.
	 */
	private int pageNum = 1;
	/**
	 * Active tab, sent as sortType; it starts as nearType (3).
	 */
	private int sortType = 3;
	/**
	 * Shared with the detail screen, which reads it on create and changes its status, comment
	 * count, cFlag and commenter list.
	 */
	public static SportEntityList selectedAppoint;
	/**
	 * Filter defaults; the screening result replaces all three.
	 */
	private String sexFilter = "3";
	private String payTypeFilter = "1";
	private String appointTypeFilter = "1";
	/**
	 * Cursor for the newest and mine tabs, taken from the last entry's createDate; empty asks for
	 * the first page.
	 */
	private String lastCreateDate = "";
	public static int commentNum;
	private int typeArg = -1;
	/**
	 * Row to select after the next successful load. onLoadMore sets it to the old size so the view
	 * lands on the first new row, and each load resets it to 0.
	 */
	private int scrollPosition = 0;
	/**
	 * A non-empty keyword hides the tab bar and the filter button; it is sent as queryKeyWord on
	 * every load.
	 */
	String searchKeyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// A failing transition is only reported, and the screen still opens.
			SplitTransition.setupOverlays(this);
			SplitTransition.animateSplitDefault(this, 1000);
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(this, ex);
		}
		setContentView(R.layout.activity_appointments_index);
		requestManager = new HttpRequester(this, bHandler, this);
		initViews();
		setupListeners();

		typeArg = getIntent().getIntExtra("type", -1);
		scrollPosition = getIntent().getIntExtra("item", 0);
		// Intent type 1 opens on the newest tab and anything else on near. The first load still
		// sends pageNum "1" with an empty createDate in both cases.
		if (typeArg == 1) {
			updateTabs(newType);
		} else {
			updateTabs(nearType);
		}
		try {
			// getExtras() returns null when the intent has no extras, and the resulting exception
			// is caught, leaving the keyword empty.
			searchKeyword = getIntent().getExtras().getString("searchName", "");

			if (!searchKeyword.equals("")) {
				findViewById(R.id.barView).setVisibility(View.GONE);
				findViewById(R.id.rightButton).setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(this, ex);
		}
		loadAppoints(String.valueOf(pageNum), "");
	}

	/**
	 * Builds one QUERYSPORTLIST request. Near sends a page number and an empty createDate; the
	 * other tabs send an empty page and the createDate cursor. Page size is 10, and the location
	 * comes from stored geoLng and geoLat.
	 */
	private void loadAppoints(String page, String createDate) {
		PreferenceStore store = new PreferenceStore(this);
		Map<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("sortType", "" + sortType);
		requestParams.put("createDate", createDate);
		requestParams.put("pnum", page);
		requestParams.put("psize", "10");
		requestParams.put("longiTude", store.getString("geoLng"));
		requestParams.put("latiTude", store.getString("geoLat"));
		requestParams.put("sex", this.sexFilter);
		requestParams.put("payType", this.payTypeFilter);
		requestParams.put("appointType", this.appointTypeFilter);
		requestParams.put("queryKeyWord", this.searchKeyword);

		requestManager.sendRequest(Constants.QUERYSPORTLIST, requestParams,
				false, SportEntityList.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object response,
			boolean success, int statusCode, Object state, Object errInfo) {
		super.onPostHandle(requestCode, response, success, statusCode, state, errInfo);
		if (success) {
			switch (requestCode) {
			case Constants.QUERYSPORTLIST:
				SportEntityList listItem = (SportEntityList) response;
				List<SportEntityList> list = listItem.getSportEntityList();
				if (list != null && list.size() > 0) {
					appointments.addAll(list);
					// A page shorter than 10 is the last one; an empty or null page also stops
					// loading.
					if (list.size() < 10) {
						listView.setPullLoadEnable(false);
					}
				} else {
					listView.setPullLoadEnable(false);
				}
				appointAdapter.notifyDataSetChanged();
				listView.stopLoadMore();
				listView.stopRefresh();
				// Jumps to scrollPosition and then clears it, so later refreshes and tab loads
				// start at the top.
				listView.setSelection(scrollPosition);
				appointAdapter.notifyDataSetInvalidated();
				scrollPosition = 0;
				break;

			default:
				break;
			}
		} else {
			listView.stopLoadMore();
			listView.stopRefresh();
			// Undoes the increment made in onLoadMore so the next attempt asks for the same page.
			// Example: pageNum 2 becomes 3, the load fails, and it returns to 2.
			if (requestCode == Constants.QUERYSPORTLIST && sortType == nearType) {
				pageNum--;
			}
			if (errInfo != null) {
				appointAdapter.notifyDataSetChanged();
				ToastHelper.getInstance(this).show(errInfo.toString());
			}
		}
	}

	private void initViews() {
		nearText = (TextView) findViewById(R.id.mood_near);
		nearText.setOnClickListener(this);
		newText = (TextView) findViewById(R.id.mood_new);
		newText.setOnClickListener(this);
		myText = (TextView) findViewById(R.id.mood_my);
		myText.setOnClickListener(this);

		nearImage = (ImageView) findViewById(R.id.mood_near_img);
		newImage = (ImageView) findViewById(R.id.mood_new_img);
		myImage = (ImageView) findViewById(R.id.mood_my_img);
		ViewBinder.bindView(findViewById(R.id.top_title),
				getResources().getString(R.string.yz));
		listView = (XListView) findViewById(R.id.listView);
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(true);
		listViewAlias = listView;
		findViewById(R.id.rightButton).setOnClickListener(this);
		// Runs before appointments and the adapter exist; updateTabs touches only views. sortType
		// is already nearType, so no scroll happens.
		updateTabs(nearType);
		createImage = (ImageView) findViewById(R.id.mood_create);
		createImage.setOnClickListener(this);
		appointments = new ArrayList<SportEntityList>();
		appointAdapter = new AppointmentListAdapter(this, appointments);
		setupAdapter();
	}

	private void setupAdapter() {
		// Wraps the list adapter in an animating adapter
		com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter animationAdapter = new com.obdeno.mdschool.view.listviewanimations.adapter.prepared.ListAnimationAdapter(
				appointAdapter, 300L);
		animationAdapter.setListView(listViewAlias);
		listViewAlias.setAdapter(animationAdapter);
	}

	/**
	 * Resets pageNum, dims all three tabs and highlights the active one. sortType changes, and the
	 * list scrolls to the top, only when a different tab is chosen.
	 */
	private void updateTabs(int active) {
		pageNum = 1;
		nearText.setTextColor(Color.parseColor("#81932D"));
		newText.setTextColor(Color.parseColor("#81932D"));
		myText.setTextColor(Color.parseColor("#81932D"));
		nearImage.setVisibility(View.GONE);
		newImage.setVisibility(View.GONE);
		myImage.setVisibility(View.GONE);
		switch (active) {
		case myType:
			myImage.setVisibility(View.VISIBLE);
			myText.setTextColor(getResources().getColor(R.color.white));
			break;
		case newType:
			newImage.setVisibility(View.VISIBLE);
			newText.setTextColor(getResources().getColor(R.color.white));

			break;
		case nearType:
			nearImage.setVisibility(View.VISIBLE);
			nearText.setTextColor(getResources().getColor(R.color.white));
			break;
		default:
			break;
		}
		if (active != sortType) {
			sortType = active;
			listView.setSelection(0);
		}
	}

	private void setupListeners() {

		listView.setOnItemClickListener(new AppointmentItemClickListener(this));

		listView.setOnTouchListener(new AppointmentListTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Near restarts at page 1. Newest and mine below reset the date cursor and send an empty
		// page number instead.
		case R.id.mood_near:
			updateTabs(nearType);
			pageNum = 1;

			appointments.clear();
			appointAdapter.notifyDataSetChanged();
			loadAppoints(pageNum + "", "");

			break;
		case R.id.mood_new:
			updateTabs(newType);
			lastCreateDate = "";

			appointments.clear();
			appointAdapter.notifyDataSetChanged();
			loadAppoints("", lastCreateDate);

			break;
		case R.id.mood_create:
			// Opens create with request code 2 and screening with request code 1. onActivityResult
			// branches on resultCode only.
			startActivityForResult(new Intent(this,
					AppointmentsCreatActivity.class), 2);
			break;
		case R.id.rightButton:
			startActivityForResult(new Intent(this,
					AppointmentsScreeningActivity.class), 1);
			break;
		case R.id.mood_my:
			lastCreateDate = "";
			updateTabs(myType);

			appointments.clear();
			appointAdapter.notifyDataSetChanged();
			loadAppoints("", lastCreateDate);

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		// 筛选结果
		case 1:
			// Filter results always return to the near tab at page 1, and the Intent must be
			// non-null with sex, payType and appointType extras.
			updateTabs(nearType);
			pageNum = 1;
			appointments.clear();
			appointAdapter.notifyDataSetChanged();
			sexFilter = data.getStringExtra("sex");
			payTypeFilter = data.getStringExtra("payType");
			appointTypeFilter = data.getStringExtra("appointType");
			loadAppoints(pageNum + "", "");
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws rows on return, so changes other screens made to the shown entries appear.
		appointAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onPause() {
		deactivate();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		deactivate();
		super.onDestroy();
	}

	/**
	 * Re-enables loading, clears the list, and reloads the first page with the paging style of the
	 * active tab.
	 */
	@Override
	public void onRefresh() {
		listView.setPullLoadEnable(true);
		if (appointments != null) {
			appointments.clear();
			appointAdapter.notifyDataSetChanged();
		}
		if (sortType == nearType) {
			pageNum = 1;
			loadAppoints(pageNum + "", "");
		} else {
			lastCreateDate = "";
			loadAppoints("", lastCreateDate);
		}
	}

	@Override
	public void onLoadMore() {
		// Remembers where the new rows will start. Near advances the page number; the other tabs
		// use the last entry's createDate, or an empty cursor when the list is empty.
		scrollPosition = appointments.size();
		if (sortType == nearType) {
			pageNum++;
			loadAppoints(pageNum + "", "");

		} else {
			if (appointments != null && !appointments.isEmpty()) {
				lastCreateDate = appointments
						.get(appointments.size() - 1).getCreateDate();
			} else {
				lastCreateDate = "";
			}
			loadAppoints("", lastCreateDate);

		}
	}
}
