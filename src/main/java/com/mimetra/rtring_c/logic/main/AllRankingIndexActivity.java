/*
 * Shows a ranking screen with three views selected by showType: a club summary, a national list of
 * users, and an area summary. onCreate either requests page 1 from the server or, when offline,
 * fills the screen from the JSON that an earlier page-1 reply cached in preferences. Each reply
 * reaches onPostHandle, which updates the header, appends rows to list, replaces the club and city
 * lists, and refreshes MyAdapter. pageNum, canLoadMore and showType are shared by the request
 * code, the reply handler, the tab clicks and the adapter. The floating tab bar is shown or hidden
 * from onScroll.
 */
package com.mimetra.rtring_c.logic.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.meetwalk.activity.ClubRankingIndexActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.mimetra.rtring_c.PreferencesToolkits;
import com.mimetra.rtring_c.logic.model.CityAvg;
import com.mimetra.rtring_c.logic.model.CityPer;
import com.mimetra.rtring_c.logic.model.ClubAvg;
import com.mimetra.rtring_c.logic.model.ClubNum;
import com.mimetra.rtring_c.logic.model.ClubPer;
import com.mimetra.rtring_c.logic.model.MenuModel;
import com.mimetra.rtring_c.logic.model.StepRankBean;
import com.mimetra.rtring_c.logic.model.StepRankingServiceReturn;
import com.mimetra.rtring_c.utils.ToolKits;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Doubles as the click listener for the tab buttons and avatars and as the list's scroll listener,
 * which drives the floating tab bar.
 */
public class AllRankingIndexActivity extends BaseActivity implements View.OnClickListener, AbsListView.OnScrollListener {
	private XListView listView;
	private HttpRequester http;
	/**
	 * Number of the page most recently requested. getRankData increments it before sending, so the
	 * first request asks for page 1. A failed reply decrements it.
	 */
	int pageNum = 0;
	private MyAdapter myAdapter;
	private LinearLayout ll_tab_view, ll_club_top, ll_nation_top, ll_area_top;
	private ImageView im_club_checked_top, im_nation_checked_top, im_area_checked_top, im_club, im_nation, im_area;
	private TextView mTv_club_top, mTv_nation_top, mTv_area_top;
	private TextView mTv_club, mTv_nation, mTv_area;
	private RoundImageView mRiv_mine_icon, mRiv_no1_head;
	private TextView mTv_mine_name, mtv_mine_km, mTv_mine_step, mTv_mine_rankNo;
	private RelativeLayout mRl_mine;
	private TextView mTv_total_No1km, mTv_total_No1step;
	private TextView mTv_No1user_name, mTv_today_No1rank, mTv_today_No1step, mTv_today_No1km;
	private LinearLayout ll_club, ll_nation, ll_area;
	/**
	 * Users of the national ranking, accumulated across pages. Its size also decides whether
	 * getView fills a row at all.
	 */
	List<StepRankBean> list;
	/**
	 * These five lists are replaced wholesale by each reply rather than appended to, so they may
	 * become null when a reply omits them.
	 */
	List<CityAvg> city_avg;
	List<CityPer> city_per;
	List<ClubAvg> club_avg;
	List<ClubPer> club_per;
	List<ClubNum> club_num;
	private StepRankBean self;
	private StepRankBean first;
	private String showType = "1";// 1社团排行 2全国排行 3地区排行
	private boolean canLoadMore = true;// 判断是否能加载更多
	/**
	 * Kept at its previous value when a reply has no club count; it is written into the
	 * gpsline_join_clubs text.
	 */
	private String clubCount = "0";
	/**
	 * Replaces the literal "10000" in the gpsline_total_nums text. A reply with a null user count
	 * leaves the previous value.
	 */
	private String user_num = "10000";
	private String cityName = "南京市";
	/**
	 * Set only from page-1 replies; the adapter uses it to relabel the club and area panels.
	 */
	private List<MenuModel> menus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.step_ranking_index);
		// initView must run before the offline branch below, because it creates list and
		// myAdapter, which that branch writes to.
		initView();
		http = new HttpRequester(this, bHandler, this);
		if (isNetworkAvailable(AllRankingIndexActivity.this)) {
			getRankData();
		} else {
			// The cached string is written in onPostHandle, and only from a page-1 reply. Without
			// a network connection or a cache, the screen keeps its empty defaults and shows a
			// toast.
			if (StringUtil.isNotEmpty(PreferencesToolkits.getRankingData(AllRankingIndexActivity.this))) {
				StepRankingServiceReturn srsr = JSON.parseObject(
						PreferencesToolkits.getRankingData(AllRankingIndexActivity.this), StepRankingServiceReturn.class);
				self = srsr.getDataFromServer().getReturnValue().getSelf();
				first = srsr.getDataFromServer().getReturnValue().getFirst();
				if (srsr.getDataFromServer().getReturnValue().getClubCount() != null) {
					clubCount = srsr.getDataFromServer().getReturnValue().getClubCount();
				}
				if (srsr.getDataFromServer().getReturnValue().getUser_num() != null) {
					user_num = srsr.getDataFromServer().getReturnValue().getUser_num();
				}
				cityName = srsr.getDataFromServer().getReturnValue().getCityName();
				// An avatar with no URL falls back to the bundled head drawable instead of
				// starting an image load.
				if (StringUtil.isEmpty(first.getImgUrl())) {
					mRiv_no1_head.setBackgroundResource(R.drawable.head);
				} else {
					// 获取头像
					ImageLoader.getInstance().displayImage(first.getImgUrl(), mRiv_no1_head,
							DisplayHelper.waterfallOptions);
				}
				if (StringUtil.isEmpty(self.getImgUrl())) {
					mRiv_mine_icon.setBackgroundResource(R.drawable.head);
				} else {
					// 获取头像
					ImageLoader.getInstance().displayImage(self.getImgUrl(), mRiv_mine_icon,
							DisplayHelper.waterfallOptions);
				}
				mTv_mine_name.setText(self.getNickname());
				// Every "0" character in the string resource is replaced by the value, so the
				// template's "0" acts as the placeholder.
				mtv_mine_km.setText(getResources().getString(R.string.gpsline_today_km).toString()
						.replace("0", self.getMileage()));
				mTv_mine_step.setText(getResources().getString(R.string.gpsline_today_step).toString()
						.replace("0", self.getSteps()));
				mTv_mine_rankNo.setText(self.getRanking());
				mTv_No1user_name.setText(first.getNickname());
				mTv_today_No1rank.setText(getResources().getString(R.string.gpsline_total_nums).toString()
						.replace("10000", user_num));
				mTv_today_No1step.setText(first.getSteps() + "步");
				mTv_today_No1km.setText(first.getMileage() + "公里");
				if (srsr.getDataFromServer().getReturnValue().getList() != null
						&& srsr.getDataFromServer().getReturnValue().getList().size() > 0) {
					list.addAll(srsr.getDataFromServer().getReturnValue().getList());
					// A page holding a multiple of 10 rows is taken to mean more may follow. For
					// example, 7 rows sets canLoadMore to false and 10 rows sets it to true. An
					// empty or null page leaves canLoadMore unchanged.
					if (srsr.getDataFromServer().getReturnValue().getList().size() % 10 != 0) {
						canLoadMore = false;
					} else {
						canLoadMore = true;
					}
				}
				city_avg = srsr.getDataFromServer().getReturnValue().getCity_avg();
				city_per = srsr.getDataFromServer().getReturnValue().getCity_per();
				club_avg = srsr.getDataFromServer().getReturnValue().getClub_avg();
				club_per = srsr.getDataFromServer().getReturnValue().getClub_per();
				club_num = srsr.getDataFromServer().getReturnValue().getClub_num();
				// Only the in-memory state is restored here. pageNum stays 0, so the next
				// pull-to-refresh or load starts at page 1.
				myAdapter.notifyDataSetChanged();
			} else {
				ToastHelper.getInstance(AllRankingIndexActivity.this).show("请连接网络！");
			}
		}
	}

	private void initView() {
		im_club_checked_top = (ImageView) findViewById(R.id.im_club_checked_top);
		im_nation_checked_top = (ImageView) findViewById(R.id.im_nation_checked_top);
		im_area_checked_top = (ImageView) findViewById(R.id.im_area_checked_top);
		ll_tab_view = (LinearLayout) findViewById(R.id.ll_tab_view);
		ll_club_top = (LinearLayout) findViewById(R.id.ll_club_top);
		ll_club_top.setOnClickListener(this);
		ll_nation_top = (LinearLayout) findViewById(R.id.ll_nation_top);
		ll_nation_top.setOnClickListener(this);
		ll_area_top = (LinearLayout) findViewById(R.id.ll_area_top);
		ll_area_top.setOnClickListener(this);
		mRl_mine = (RelativeLayout) findViewById(R.id.rl_mine);
		mRiv_mine_icon = (RoundImageView) findViewById(R.id.riv_mine_icon);
		mRiv_mine_icon.setOnClickListener(this);
		mTv_mine_name = (TextView) findViewById(R.id.tv_mine_name);
		mtv_mine_km = (TextView) findViewById(R.id.tv_mine_km);
		mTv_mine_step = (TextView) findViewById(R.id.tv_mine_step);
		mTv_mine_rankNo = (TextView) findViewById(R.id.tv_mine_rankNo);
		mTv_club_top = (TextView) findViewById(R.id.tv_club_top);
		mTv_nation_top = (TextView) findViewById(R.id.tv_nation_top);
		mTv_area_top = (TextView) findViewById(R.id.tv_area_top);
		listView = (XListView) findViewById(R.id.pull_refresh_list);
		// The header is added before setAdapter below, because on older platform versions ListView
		// accepts header views only before an adapter is set.
		addHeadView();
		// Load-more starts disabled because the default club view shows a single row. The national
		// tab enables it later, based on canLoadMore.
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(false);
		listView.setOnScrollListener(this);
		listView.setXListViewListener(new XListView.XListListener() {

			@Override
			public void onRefresh() {
				// Clears the accumulated rows and resets the page so that getRankData requests
				// page 1 and the reply rebuilds the list from scratch.
				clearLists();
				pageNum = 0;
				getRankData();
			}

			@Override
			public void onPullToLoadMore() {
				// Both load callbacks request the page after pageNum; the appended rows extend
				// list.
				getRankData();
			}

			@Override
			public void onLoadMore() {
				getRankData();
			}
		});
		// Empty beans give the avatar click handlers and adapter a non-null object before any data
		// arrives. A reply or the cache replaces them.
		self = new StepRankBean();
		first = new StepRankBean();
		list = new ArrayList<StepRankBean>();
		city_avg = new ArrayList<CityAvg>();
		city_per = new ArrayList<CityPer>();
		club_avg = new ArrayList<ClubAvg>();
		club_per = new ArrayList<ClubPer>();
		club_num = new ArrayList<ClubNum>();
		myAdapter = new MyAdapter();
		listView.setAdapter(myAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}
		});

	}

	private void addHeadView() {
		// This header sits above the rows and holds the first-place user, the total counts and the
		// in-list copy of the three tab buttons.
		View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ranking_item_head, null);
		mRiv_no1_head = (RoundImageView) view.findViewById(R.id.riv_no1_head);
		mRiv_no1_head.setOnClickListener(this);
		mTv_total_No1km = (TextView) view.findViewById(R.id.tv_total_No1km);
		mTv_total_No1step = (TextView) view.findViewById(R.id.tv_total_No1step);
		mTv_No1user_name = (TextView) view.findViewById(R.id.tv_No1user_name);
		mTv_today_No1rank = (TextView) view.findViewById(R.id.tv_today_No1rank);
		mTv_today_No1step = (TextView) view.findViewById(R.id.tv_today_No1step);
		mTv_today_No1km = (TextView) view.findViewById(R.id.tv_today_No1km);
		mTv_club = (TextView) view.findViewById(R.id.tv_club);
		mTv_nation = (TextView) view.findViewById(R.id.tv_nation);
		mTv_area = (TextView) view.findViewById(R.id.tv_area);
		ll_club = (LinearLayout) view.findViewById(R.id.ll_club);
		ll_club.setOnClickListener(this);
		ll_nation = (LinearLayout) view.findViewById(R.id.ll_nation);
		ll_nation.setOnClickListener(this);
		ll_area = (LinearLayout) view.findViewById(R.id.ll_area);
		ll_area.setOnClickListener(this);
		im_nation = (ImageView) view.findViewById(R.id.im_nation);
		im_area = (ImageView) view.findViewById(R.id.im_area);
		im_club = (ImageView) view.findViewById(R.id.im_club);
		listView.addHeaderView(view);

	}

	/**
	 * 网络请求数据
	 */
	final void getRankData() {
		// Incremented before the request. On failure, onPostHandle steps it back, so the same page
		// is asked for again.
		pageNum++;
		Map<String, String> map = new HashMap<String, String>();
		// Needs a logged-in session; the user id makes the reply carry this user's own entry as
		// self.
		map.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		map.put("pageNum", pageNum + "");
		// onPostHandle matches the reply by this same request constant.
		http.sendRequest(Constants.QUERY_HEALTH_SPORT_RANK, map, false, StepRankingServiceReturn.class, true, false);
	}

	@Override
	public void onClick(View view) {
		// The header tabs (ll_club etc.) and the floating tabs (ll_*_top) share cases, so both
		// sets of indicators always change together.
		switch (view.getId()) {
		case R.id.riv_mine_icon:
			ToHisDynamicActivity(self.getUserId());
			break;
		case R.id.ll_club_top:
		case R.id.ll_club:
			// Switching tabs sends no request. It only changes showType and redraws the adapter
			// from the data already held. The user's own row (mRl_mine) and load-more stay off
			// outside the national view.
			showType = "1";
			im_area.setVisibility(View.INVISIBLE);
			im_area_checked_top.setVisibility(View.INVISIBLE);
			im_nation.setVisibility(View.INVISIBLE);
			im_nation_checked_top.setVisibility(View.INVISIBLE);
			im_club.setVisibility(View.VISIBLE);
			im_club_checked_top.setVisibility(View.VISIBLE);
			mRl_mine.setVisibility(View.GONE);
			listView.setPullLoadEnable(false);
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.ll_nation_top:
		case R.id.ll_nation:
			showType = "2";
			im_area.setVisibility(View.INVISIBLE);
			im_area_checked_top.setVisibility(View.INVISIBLE);
			im_nation.setVisibility(View.VISIBLE);
			im_nation_checked_top.setVisibility(View.VISIBLE);
			im_club.setVisibility(View.INVISIBLE);
			im_club_checked_top.setVisibility(View.INVISIBLE);
			mRl_mine.setVisibility(View.VISIBLE);
			myAdapter.notifyDataSetChanged();
			// Load-more is offered only while the last page looked full; see the modulo-10 check
			// in onPostHandle.
			if (canLoadMore) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.ll_area_top:
		case R.id.ll_area:
			showType = "3";
			im_area.setVisibility(View.VISIBLE);
			im_area_checked_top.setVisibility(View.VISIBLE);
			im_nation.setVisibility(View.INVISIBLE);
			im_nation_checked_top.setVisibility(View.INVISIBLE);
			im_club.setVisibility(View.INVISIBLE);
			im_club_checked_top.setVisibility(View.INVISIBLE);
			mRl_mine.setVisibility(View.GONE);
			listView.setPullLoadEnable(false);
			myAdapter.notifyDataSetChanged();
			break;
		case R.id.riv_no1_head:
			// Until a reply arrives, first is the empty bean from initView, so its user id is
			// whatever that bean holds by default.
			ToHisDynamicActivity(first.getUserId());
			break;
		default:
			break;
		}
	}

	/** Empties the rows and the city and club lists; a list that no reply has set yet stays null. */
	private void clearLists() {
		list.clear();
		if (city_avg != null) city_avg.clear();
		if (city_per != null) city_per.clear();
		if (club_avg != null) club_avg.clear();
		if (club_per != null) club_per.clear();
		if (club_num != null) club_num.clear();
	}

	@Override
	protected void onDestroy() {
		// clearLists runs before the fields are nulled because it dereferences list.
		clearLists();
		// A null list is the signal onPostHandle checks to drop replies that arrive after
		// destruction.
		list = null;
		city_avg = null;
		city_per = null;
		club_avg = null;
		club_per = null;
		club_num = null;
		super.onDestroy();
	}

	@Override
	protected void onPostHandle(int what, Object result, boolean success, int statusCode, Object response, Object arg) {
		// list is null only after onDestroy; a response arriving then is ignored.
		if (list == null) {
			return;
		}
		// A result is parsed only on success. Every other callback is reported as a
		// failure: it stops the refresh indicator and, for 5025, steps pageNum back so that the
		// next load asks for the failed page again.
		if (success) {
			switch (what) {
			case Constants.QUERY_HEALTH_SPORT_RANK:
				// The refresh indicator is stopped before parsing, so it also stops when the
				// result is null.
				listView.stopRefresh();
				StepRankingServiceReturn srsr = (StepRankingServiceReturn) result;
				if (srsr != null) {
					self = srsr.getDataFromServer().getReturnValue().getSelf();
					((WristStrapTabActivity) getParent()).SetRank(self.getRanking());
					first = srsr.getDataFromServer().getReturnValue().getFirst();
					if (srsr.getDataFromServer().getReturnValue().getClubCount() != null) {
						clubCount = srsr.getDataFromServer().getReturnValue().getClubCount();
					}
					if (srsr.getDataFromServer().getReturnValue().getUser_num() != null) {
						user_num = srsr.getDataFromServer().getReturnValue().getUser_num();
					}
					cityName = srsr.getDataFromServer().getReturnValue().getCityName();
					if (StringUtil.isEmpty(first.getImgUrl())) {
						mRiv_no1_head.setBackgroundResource(R.drawable.head);
					} else {
						// 获取头像
						ImageLoader.getInstance().displayImage(first.getImgUrl(), mRiv_no1_head,
								DisplayHelper.waterfallOptions);
					}
					if (StringUtil.isEmpty(self.getImgUrl())) {
						mRiv_mine_icon.setBackgroundResource(R.drawable.head);
					} else {
						// 获取头像
						ImageLoader.getInstance().displayImage(self.getImgUrl(), mRiv_mine_icon,
								DisplayHelper.waterfallOptions);
					}
					mTv_mine_name.setText(self.getNickname());
					mtv_mine_km.setText(getResources().getString(R.string.gpsline_today_km).toString()
							.replace("0", self.getMileage()));
					mTv_mine_step.setText(getResources().getString(R.string.gpsline_today_step).toString()
							.replace("0", self.getSteps()));
					mTv_mine_rankNo.setText(self.getRanking());
					// Only this online path fills the first-place user's total mileage and steps.
					// Each uses the same "0"-placeholder replacement.
					mTv_total_No1km.setText(getResources().getString(R.string.gpsline_total_km).toString()
							.replace("0", first.getTotalMileage()));
					mTv_total_No1step.setText(getResources().getString(R.string.gpsline_total_step).toString()
							.replace("0", first.getTotalSteps()));
					mTv_No1user_name.setText(first.getNickname());
					mTv_today_No1rank.setText(getResources().getString(R.string.gpsline_total_nums).toString()
							.replace("10000", user_num + ""));
					mTv_today_No1step.setText(first.getSteps() + "步");
					mTv_today_No1km.setText(first.getMileage() + "公里");
					if (srsr.getDataFromServer().getReturnValue().getList() != null
							&& srsr.getDataFromServer().getReturnValue().getList().size() > 0) {
						// Rows are appended, so a refresh relies on onRefresh having cleared list
						// first.
						list.addAll(srsr.getDataFromServer().getReturnValue().getList());
						if (srsr.getDataFromServer().getReturnValue().getList().size() % 10 != 0) {
							canLoadMore = false;
							// The load-more footer is changed only when the national view is
							// showing. The other views keep it off, and the tab click reads
							// canLoadMore later.
							if (showType.equals("2")) {
								listView.setPullLoadEnable(false);
							}
						} else {
							canLoadMore = true;
							if (showType.equals("2")) {
								listView.setPullLoadEnable(true);
							}
						}
					}
					city_avg = srsr.getDataFromServer().getReturnValue().getCity_avg();
					city_per = srsr.getDataFromServer().getReturnValue().getCity_per();
					club_avg = srsr.getDataFromServer().getReturnValue().getClub_avg();
					club_per = srsr.getDataFromServer().getReturnValue().getClub_per();
					club_num = srsr.getDataFromServer().getReturnValue().getClub_num();
					myAdapter.notifyDataSetChanged();
					// Menu names and the offline cache come only from page 1, so later pages
					// neither relabel the tabs nor overwrite the cached first page.
					if (pageNum == 1) {
						menus = srsr.getDataFromServer().getReturnValue().getMenus();
						if (menus != null && menus.size() > 0) {

							// Menus map to tabs by position: index 0 to club, 1 to nation, 2 to
							// area. Extra menus are ignored, and missing ones leave the layout's
							// default labels.
							for (int i = 0; i < menus.size(); i++) {
								switch (i) {
								case 0: {
									mTv_club_top.setText(menus.get(i).getMenuName() + "排名");
									mTv_club.setText(menus.get(i).getMenuName() + "排名");
									break;
								}
								case 1: {
									mTv_nation_top.setText(menus.get(i).getMenuName() + "排名");
									mTv_nation.setText(menus.get(i).getMenuName() + "排名");
									break;
								}
								case 2: {
									mTv_area_top.setText(menus.get(i).getMenuName() + "排名");
									mTv_area.setText(menus.get(i).getMenuName() + "排名");
									break;
								}
								default:
									break;
								}
							}
						}
						// Serialized with Gson and read back in onCreate with fastjson's
						// JSON.parseObject.
						PreferencesToolkits.setRankingData(AllRankingIndexActivity.this, new Gson().toJson(srsr));
					}
				} else {
					ToastHelper.getInstance(AllRankingIndexActivity.this).show("获取数据失败！");
				}
				break;
			default:
				break;
			}
		} else {
			listView.stopRefresh();
			if (what == Constants.QUERY_HEALTH_SPORT_RANK) {
				// Only a failed ranking request rolls the page back; other request codes only get
				// the toast.
				pageNum--;
			}
			ToastHelper.getInstance(AllRankingIndexActivity.this).show("获取排行榜失败！");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {

	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		// i is the first visible adapter position. With i == 1, the view is shown once the first
		// visible child has scrolled above the top by more than the threshold that ToolKits.dip2px
		// yields for 180. For example, with a threshold of 540 and a child top of -600, 600 > 540
		// shows the tab bar.
		View c = listView.getChildAt(0);// 获取第一个可视区域的view(headerview)
		if (null != c && i == 1) {
			// i是指第一个显示的item，从0开始
			if (-c.getTop() > ToolKits.dip2px(AllRankingIndexActivity.this, 180)) {
				ll_tab_view.setVisibility(View.VISIBLE);
			} else {
				ll_tab_view.setVisibility(View.GONE);
			}
		} else if (i > 1) {
			ll_tab_view.setVisibility(View.VISIBLE);
		} else if (i == 0) {
			ll_tab_view.setVisibility(View.GONE);
		}
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The club and area views each render as one summary row. Only the national view has
			// one row per user in list.
			if (showType.equals("1")) {
				return 1;
			} else if (showType.equals("2")) {
				return list.size();
			} else {
				return 1;
			}
		}

		@Override
		public Object getItem(int i) {
			// Indexes list directly, whichever view is showing.
			return list.get(i);
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// A new row inflates the combined layout and caches every sub-view in a ViewHolder
			// tag. Recycled rows reuse the holder instead of calling findViewById again.
			if (view == null) {
				view = LayoutInflater.from(AllRankingIndexActivity.this).inflate(R.layout.listview_allranking_item, null);
				holder = new ViewHolder();
				holder.ranking_club = (LinearLayout) view.findViewById(R.id.ranking_club);
				holder.ranking_nation = (RelativeLayout) view.findViewById(R.id.ranking_nation);
				holder.ranking_area = (LinearLayout) view.findViewById(R.id.ranking_area);
				holder.riv_icon = (RoundImageView) view.findViewById(R.id.riv_icon);
				holder.tv_rankNo = (TextView) view.findViewById(R.id.tv_rankNo);
				holder.tv_name = (TextView) view.findViewById(R.id.tv_name);
				holder.tv_km = (TextView) view.findViewById(R.id.tv_km);
				holder.tv_step = (TextView) view.findViewById(R.id.tv_step);

				holder.tv_club_no1_km = (TextView) view.findViewById(R.id.tv_club_no1_km);
				holder.tv_club_no2_km = (TextView) view.findViewById(R.id.tv_club_no2_km);
				holder.tv_club_no3_km = (TextView) view.findViewById(R.id.tv_club_no3_km);
				holder.tv_club_no1_name = (TextView) view.findViewById(R.id.tv_club_no1_name);
				holder.tv_club_no2_name = (TextView) view.findViewById(R.id.tv_club_no2_name);
				holder.tv_club_no3_name = (TextView) view.findViewById(R.id.tv_club_no3_name);
				holder.tv_join_clubs = (TextView) view.findViewById(R.id.tv_join_clubs);
				holder.tv_avg_kms = (TextView) view.findViewById(R.id.tv_avg_kms);
				holder.tv_mine_kms = (TextView) view.findViewById(R.id.tv_mine_kms);
				holder.bt_scan_club = (TextView) view.findViewById(R.id.bt_scan_club);
				holder.iv_share = (ImageView) view.findViewById(R.id.iv_share);
				holder.tv_comments = (TextView) view.findViewById(R.id.tv_comments);
				holder.iv_share2 = (ImageView) view.findViewById(R.id.iv_share2);
				holder.iv_persion11 = (TextView) view.findViewById(R.id.iv_persion11);
				holder.tv_club_name11 = (TextView) view.findViewById(R.id.tv_club_name11);
				holder.iv_persion12 = (TextView) view.findViewById(R.id.iv_persion12);
				holder.tv_club_name12 = (TextView) view.findViewById(R.id.tv_club_name12);
				holder.iv_persion13 = (TextView) view.findViewById(R.id.iv_persion13);
				holder.tv_club_name13 = (TextView) view.findViewById(R.id.tv_club_name13);
				holder.iv_persion1 = (TextView) view.findViewById(R.id.iv_persion1);
				holder.tv_club_name1 = (TextView) view.findViewById(R.id.tv_club_name1);
				holder.iv_persion2 = (TextView) view.findViewById(R.id.iv_persion2);
				holder.tv_club_name2 = (TextView) view.findViewById(R.id.tv_club_name2);
				holder.iv_persion3 = (TextView) view.findViewById(R.id.iv_persion3);
				holder.tv_club_name3 = (TextView) view.findViewById(R.id.tv_club_name3);
				holder.tv_comment1s = (TextView) view.findViewById(R.id.tv_comment1s);
				holder.iv_share3 = (ImageView) findViewById(R.id.iv_share3);
				holder.tv_club_top3_laber = (TextView) view.findViewById(R.id.tv_club_top3_laber);
				holder.tv_club_persons_laber = (TextView) view.findViewById(R.id.tv_club_persons_laber);
				holder.tv_club_sport_persons_laber = (TextView) view.findViewById(R.id.tv_club_sport_persons_laber);
				
				holder.iv_area_share = (ImageView) view.findViewById(R.id.iv_area_share);
				holder.tv_area_no1_km = (TextView) view.findViewById(R.id.tv_area_no1_km);
				holder.tv_area_no1_name = (TextView) view.findViewById(R.id.tv_area_no1_name);
				holder.tv_area_no2_km = (TextView) view.findViewById(R.id.tv_area_no2_km);
				holder.tv_area_no2_name = (TextView) view.findViewById(R.id.tv_area_no2_name);
				holder.tv_area_no3_km = (TextView) view.findViewById(R.id.tv_area_no3_km);
				holder.tv_area_no3_name = (TextView) view.findViewById(R.id.tv_area_no3_name);
				holder.tv_join_areas = (TextView) view.findViewById(R.id.tv_join_areas);
				holder.tv_avg_area_kms = (TextView) view.findViewById(R.id.tv_avg_area_kms);
				holder.bt_area_rank_no = (TextView) view.findViewById(R.id.bt_area_rank_no);
				holder.tv_area_comments = (TextView) view.findViewById(R.id.tv_area_comments);
				
				
				holder.iv_rank_area_city1 = (TextView) view.findViewById(R.id.iv_rank_area_city1);
				holder.iv_rank_area_km1 = (TextView) view.findViewById(R.id.iv_rank_area_km1);
				holder.iv_rank_area_city2 = (TextView) view.findViewById(R.id.iv_rank_area_city2);
				holder.iv_rank_area_km2 = (TextView) view.findViewById(R.id.iv_rank_area_km2);
				holder.iv_rank_area_city3 = (TextView) view.findViewById(R.id.iv_rank_area_city3);
				holder.iv_rank_area_km3 = (TextView) view.findViewById(R.id.iv_rank_area_km3);
				holder.tv_avg_area_kms_city = (TextView) view.findViewById(R.id.tv_avg_area_kms_city);
				holder.tv_join_areas_city = (TextView) view.findViewById(R.id.tv_join_areas_city);
				holder.bt_area_rank_no_city = (TextView) view.findViewById(R.id.bt_area_rank_no_city);
				holder.tv_mine_area_kms_city = (TextView) view.findViewById(R.id.tv_mine_area_kms_city);
				holder.tv_area_city_comments = (TextView) view.findViewById(R.id.tv_area_city_comments);
				holder.iv_area_city_share2 = (ImageView) view.findViewById(R.id.iv_area_city_share2);
				holder.iv_area_persion11 = (TextView) view.findViewById(R.id.iv_area_persion11);
				holder.tv_area_name11 = (TextView) view.findViewById(R.id.tv_area_name11);
				holder.iv_area_persion12 = (TextView) view.findViewById(R.id.iv_area_persion12);
				holder.tv_area_name12 = (TextView) view.findViewById(R.id.tv_area_name12);
				holder.iv_area_persion13 = (TextView) view.findViewById(R.id.iv_area_persion13);
				holder.tv_area_name13 = (TextView) view.findViewById(R.id.tv_area_name13);
				holder.iv_area_persion1 = (TextView) view.findViewById(R.id.iv_area_persion1);
				holder.tv_area_name1 = (TextView) view.findViewById(R.id.tv_area_name1);
				holder.iv_area_persion2 = (TextView) view.findViewById(R.id.iv_area_persion2);
				holder.tv_area_name2 = (TextView) view.findViewById(R.id.tv_area_name2);
				holder.iv_area_persion3 = (TextView) view.findViewById(R.id.iv_area_persion3);
				holder.tv_area_name3 = (TextView) view.findViewById(R.id.tv_area_name3);
				holder.tv_area_comment2s = (TextView) view.findViewById(R.id.tv_area_comment2s);
				holder.tv_area_city_top3_laber = (TextView) view.findViewById(R.id.tv_area_city_top3_laber);
				holder.tv_area_sport_persons_laber = (TextView) view.findViewById(R.id.tv_area_sport_persons_laber);
				holder.bt_area_rank_laber_city = (TextView) view.findViewById(R.id.bt_area_rank_laber_city);
				
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// With no users loaded, the row is returned without filling, so even the club and area
			// panels show only the layout defaults.
			if (list.size() > 0) {

				if (showType.equals("1") && position == 0) {
					holder.ranking_nation.setVisibility(View.GONE);
					holder.ranking_club.setVisibility(View.VISIBLE);
					holder.ranking_area.setVisibility(View.GONE);
					// Writes clubCount into each "0" of the template. The menu block below may
					// then rename "社团" in this same text.
					holder.tv_join_clubs.setText(
							getResources().getString(R.string.gpsline_join_clubs).toString()
									.replace("0", clubCount));
					holder.tv_avg_kms.setText(getResources().getString(R.string.gpsline_today_steps)
							.toString().replace("0", self.getSteps()));
					holder.tv_mine_kms.setText(getResources().getString(R.string.gpsline_mine_kms).toString()
							.replace("0", self.getMileage()));
					// The listener is set again on every bind, so a recycled row always opens the
					// club ranking screen.
					holder.bt_scan_club.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AllRankingIndexActivity.this,
									ClubRankingIndexActivity.class);
							startActivity(intent);
						}
					});
					// Only the first three entries are shown. With fewer than three, the remaining
					// slots keep whatever text the recycled row last held.
					if (club_avg != null && club_avg.size() > 0) {
						for (int i = 0; i < club_avg.size(); i++) {
							if (i == 0) {
								holder.tv_club_no1_km.setText(club_avg.get(0).getMileage() + "公里");
								holder.tv_club_no1_name.setText(club_avg.get(0).getClubName());
							} else if (i == 1) {
								holder.tv_club_no2_km.setText(club_avg.get(1).getMileage() + "公里");
								holder.tv_club_no2_name.setText(club_avg.get(1).getClubName());
							} else if (i == 2) {
								holder.tv_club_no3_name.setText(club_avg.get(2).getClubName());
								holder.tv_club_no3_km.setText(club_avg.get(2).getMileage() + "公里");
							}
						}
					}
					if (club_num != null && club_num.size() > 0) {
						for (int i = 0; i < club_num.size(); i++) {
							if (i == 0) {
								holder.iv_persion11.setText(club_num.get(0).getNumPer());
								holder.tv_club_name11.setText(club_num.get(0).getClubName());
							} else if (i == 1) {
								holder.iv_persion12.setText(club_num.get(1).getNumPer());
								holder.tv_club_name12.setText(club_num.get(1).getClubName());
							} else if (i == 2) {
								holder.iv_persion13.setText(club_num.get(2).getNumPer());
								holder.tv_club_name13.setText(club_num.get(2).getClubName());
							}
						}
					}
					if (club_per != null && club_per.size() > 0) {
						for (int i = 0; i < club_per.size(); i++) {
							if (i == 0) {
								holder.iv_persion1.setText(club_per.get(0).getNumPer());
								holder.tv_club_name1.setText(club_per.get(0).getClubName());
							} else if (i == 1) {
								holder.iv_persion2.setText(club_per.get(1).getNumPer());
								holder.tv_club_name2.setText(club_per.get(1).getClubName());
							} else if (i == 2) {
								holder.iv_persion3.setText(club_per.get(2).getNumPer());
								holder.tv_club_name3.setText(club_per.get(2).getClubName());
							}
						}
					}
					// The labels are rebuilt from menus.get(0). The join-clubs and scan-button
					// texts are read back from the views so "社团" in them is swapped for the menu
					// name.
					if (menus != null && menus.size() > 0) {
						holder.tv_club_top3_laber.setText(menus.get(0).getMenuName() + "平均里程前三甲");
						holder.tv_club_persons_laber.setText(menus.get(0).getMenuName() + "运动人数前三甲");
						holder.tv_club_sport_persons_laber.setText(menus.get(0).getMenuName() + "运动人数占比前三甲");
						holder.tv_join_clubs.setText(holder.tv_join_clubs.getText().toString()
								.replace("社团", menus.get(0).getMenuName()));
						holder.bt_scan_club.setText(holder.bt_scan_club.getText().toString()
								.replace("社团", menus.get(0).getMenuName()));
					}
				} else if (showType.equals("3") && position == 0) {
					holder.ranking_club.setVisibility(View.GONE);
					holder.ranking_nation.setVisibility(View.GONE);
					holder.ranking_area.setVisibility(View.VISIBLE);
					if (city_avg != null && city_avg.size() > 0) {
						for (int i = 0; i < city_avg.size(); i++) {
							if (i == 0) {
								holder.iv_rank_area_city1.setText(city_avg.get(0).getCityName());
								holder.iv_rank_area_km1.setText(city_avg.get(0).getMileage() + "公里");
							} else if (i == 1) {
								holder.iv_rank_area_city2.setText(city_avg.get(1).getCityName());
								holder.iv_rank_area_km2.setText(city_avg.get(1).getMileage() + "公里");
							} else if (i == 2) {
								holder.iv_rank_area_city3.setText(city_avg.get(2).getCityName());
								holder.iv_rank_area_km3.setText(city_avg.get(2).getMileage() + "公里");
							}
						}
					}
					holder.tv_join_areas_city.setText("您当前位于"+cityName);
					holder.tv_avg_area_kms_city.setText(getResources().getString(R.string.gpsline_today_steps)
							.toString().replace("0", self.getSteps()));
					holder.tv_mine_area_kms_city.setText(getResources().getString(R.string.gpsline_mine_kms).toString()
							.replace("0", self.getMileage()));
					holder.bt_area_rank_no_city.setText(getResources().getString(R.string.gpsline_mine_rank).toString().replace("0", self.getCityRanking()));
					if (city_per != null && city_per.size() > 0) {
						for (int i = 0; i < city_per.size(); i++) {
							if (i == 0) {
								holder.iv_area_persion1.setText(city_per.get(0).getNumPer());
								holder.tv_area_name1.setText(city_per.get(0).getCityName());
							} else if (i == 1) {
								holder.iv_area_persion2.setText(city_per.get(1).getNumPer());
								holder.tv_area_name2.setText(city_per.get(1).getCityName());
							} else if (i == 2) {
								holder.iv_area_persion3.setText(city_per.get(2).getNumPer());
								holder.tv_area_name3.setText(city_per.get(2).getCityName());
							}
						}
					}
					// Needs at least three menus because it reads index 2; otherwise the area
					// labels keep the layout text.
					if (menus != null && menus.size() > 2) {
						holder.tv_area_city_top3_laber.setText("平均里程前三甲("+menus.get(2).getMenuName()+")" );
						holder.tv_area_sport_persons_laber.setText("运动人数前三甲("+menus.get(2).getMenuName()+")");
						holder.bt_area_rank_laber_city.setText(menus.get(2).getMenuName()+"排名: ");
					}

				} else {
					// Given the values onClick assigns, only the national view reaches here. Types
					// 1 and 3 have a single row at position 0, which is handled above.
					holder.ranking_club.setVisibility(View.GONE);
					holder.ranking_area.setVisibility(View.GONE);
					holder.ranking_nation.setVisibility(View.VISIBLE);
					// Positions 0 and 1 get the gps_ranking_no2 and gps_ranking_no3 badges; other
					// rows clear the background with 0.
					if (position == 0) {
						holder.tv_rankNo.setBackgroundResource(R.drawable.gps_ranking_no2);
					} else if (position == 1) {
						holder.tv_rankNo.setBackgroundResource(R.drawable.gps_ranking_no3);
					} else {
						holder.tv_rankNo.setBackgroundResource(0);
					}
					// Listeners are replaced on each bind so that the position they capture
					// matches the row's current data after recycling.
					holder.tv_rankNo.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ToHisDynamicActivity(list.get(position).getUserId());
						}
					});
					holder.tv_rankNo.setText(list.get(position).getRanking());
					// 获取用户的头像
					if (StringUtil.isEmpty(list.get(position).getImgUrl())) {
						// Cancelling a pending load stops an earlier image for this recycled view
						// from overwriting the default head.
						ImageLoader.getInstance().cancelDisplayTask(holder.riv_icon);
						holder.riv_icon.setImageResource(R.drawable.head);
					} else {
						ImageLoader.getInstance().displayImage(list.get(position).getImgUrl(), holder.riv_icon,
								DisplayHelper.waterfallOptions);
					}
					holder.riv_icon.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							ToHisDynamicActivity(list.get(position).getUserId());
						}
					});
					holder.tv_name.setText(list.get(position).getNickname());
					holder.tv_km.setText(getResources().getString(R.string.gpsline_today_km).toString()
							.replace("0", list.get(position).getMileage()));
					holder.tv_step.setText(getResources().getString(R.string.gpsline_today_step).toString()
							.replace("0", list.get(position).getSteps()));
				}
			}
			return view;
		}

	}

	/**
	 * One row layout holds all three panels (club, nation, area). getView shows one panel by
	 * visibility, so a holder keeps the views of every panel.
	 */
	static class ViewHolder {
		public RelativeLayout ranking_nation;
		public LinearLayout ranking_club, ranking_area;
		RoundImageView riv_icon;
		TextView tv_rankNo, tv_name, tv_km, tv_step;
		TextView tv_club_no1_km, tv_club_no2_km, tv_club_no3_km, tv_club_no1_name, tv_club_no2_name, tv_club_no3_name;
		TextView tv_join_clubs, tv_avg_kms, tv_mine_kms, bt_scan_club;
		ImageView iv_share;
		TextView iv_persion11, tv_club_name11, iv_persion12, tv_club_name12, iv_persion13, tv_club_name13;
		TextView iv_persion1, tv_club_name1, iv_persion2, tv_club_name2, iv_persion3, tv_club_name3;
		TextView tv_comments, tv_comment1s, tv_club_top3_laber, tv_club_persons_laber, tv_club_sport_persons_laber;
		ImageView iv_share2, iv_share3, iv_area_share, iv_area_city_share2;
		TextView tv_area_no1_km, tv_area_no2_km, tv_area_no3_km, tv_area_no1_name, tv_area_no2_name, tv_area_no3_name;
		TextView tv_join_areas, tv_avg_area_kms, bt_area_rank_no, tv_area_comments, tv_area_comment2s;
		TextView iv_area_persion11, tv_area_name11, iv_area_persion12, tv_area_name12, iv_area_persion13,
				tv_area_name13;
		TextView iv_area_persion1, tv_area_name1, iv_area_persion2, tv_area_name2, iv_area_persion3, tv_area_name3;
		TextView iv_rank_area_city1, iv_rank_area_km1, iv_rank_area_city2, iv_rank_area_km2, iv_rank_area_city3,
				iv_rank_area_km3;
		TextView tv_avg_area_kms_city, tv_join_areas_city, bt_area_rank_no_city, tv_mine_area_kms_city,
				tv_area_city_comments;
		TextView tv_area_city_top3_laber, tv_area_sport_persons_laber, bt_area_rank_laber_city;
	}

}
