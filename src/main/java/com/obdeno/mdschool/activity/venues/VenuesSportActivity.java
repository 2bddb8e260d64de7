/*
 * Lists activities held at one venue in a pull-to-refresh, load-more list, paging by creation
 * date. loadSports sends the stored location, a page size of 10, the venue id from the "VenuesId"
 * extra and the createDate cursor. onPostHandle appends each page to sportList, which SportAdapter
 * reads directly. A page shorter than 10 ends paging, refresh clears the list and resets the
 * cursor, and load-more uses the last loaded item's createDate as the next cursor. The content
 * view shows while sportList holds items, and the empty view shows otherwise.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.model.venues.VenuesSportList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.pbl.example.android.bitmapfun.util.ImageFetcher;
import com.obdeno.pbl.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * 场馆活动列表
 */
public class VenuesSportActivity extends BaseActivity implements
		View.OnClickListener, XListView.RefreshListener {
	public HttpRequester requestHelper;
	SportAdapter sportAdapter;
	private XListView listView;
	boolean loading = false;
	/**
	 * Paging cursor: "" requests the first page; otherwise it holds the createDate of the last
	 * item already loaded.
	 */
	private String lastCreateDate = "";
	private String venueId ="";
	/**
	 * True only when the last page held 10 or more items; onLoadMore checks it before requesting
	 * another page.
	 */
	boolean hasMore = false;
	private ImageFetcher imageFetcher;
	/**
	 * Shared with SportAdapter by reference, so appending or clearing here changes what the list
	 * shows once the adapter is notified.
	 */
	private List<Sport> sportList = new ArrayList<Sport>();
	private View backView, rightButtonView, createSportView;
	private TextView titleView;
	private View emptyView, contentView;
	private ImageView sportIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_index);
		// Metrics must be initialised before initViews calls MetricsUtil.setViewMargins.
		MetricsUtil.initMetrics(this);

		requestHelper = new HttpRequester(this, bHandler);;
		
		// The extra key is "VenuesId"; if it is absent, venueId becomes null and is sent as such.
		venueId = getIntent().getStringExtra("VenuesId");
		initViews();
		loadSports();
	}

	private void initViews() {
		backView = findViewById(R.id.back);
		rightButtonView = findViewById(R.id.rightButton);
		rightButtonView.setVisibility(View.GONE);
		backView.setOnClickListener(this);
		rightButtonView.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("馆中那些事");
		createSportView = findViewById(R.id.createSport);
		createSportView.setVisibility(View.VISIBLE);
		listView = (XListView) findViewById(R.id.list);
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		sportAdapter = new SportAdapter(this, sportList);

		/** 异步图片加载 */
		imageFetcher = new ImageFetcher(this, 240);
		imageFetcher.setLoadingImage(R.drawable.empty_photo);

		listView.setAdapter(sportAdapter);
		listView.setOnItemClickListener(new SportItemClickListener(this));
		emptyView = findViewById(R.id.club_sport_nothingView);
		contentView = findViewById(R.id.club_sport_View);
		sportIcon = (ImageView) findViewById(R.id.club_sport_icon);
		// Top margin 368 goes through MetricsUtil, which is set up in onCreate.
		MetricsUtil.setViewMargins(sportIcon, 0, 368, 0, 0);
	}

	public void loadSports() {
		PreferenceStore p = new PreferenceStore(VenuesSportActivity.this);
		HashMap<String, Object> map = new HashMap<String, Object>();
		// Latitude and longitude come from values stored under "geoLat" and "geoLng" in
		// PreferenceStore.
		map.put("longiTude", p.getString("geoLng")); // 浏览经度
		map.put("latiTude", p.getString("geoLat")); // 浏览纬度
		// The page size "10" must match the 10 that onPostHandle uses to decide hasMore.
		map.put("psize", "10");// 每页条数
		map.put("createDate", lastCreateDate); // 运动的发布时间
		map.put("venueId", venueId); // 场馆ID
		int methodCode = Constants.VENUES_NEW_SPORT;
		requestHelper.sendRequest(methodCode, map, false, VenuesSportList.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean succ, int statusCode, Object response, Object errorInfo) {
		super.onPostHandle(requestCode, data, succ, statusCode, response, errorInfo);
		if (succ) {
			switch (requestCode) {
			case Constants.VENUES_NEW_SPORT:
				VenuesSportList sports = (VenuesSportList) data;
				List<Sport> dataList = sports.getVenueActivityList(); 
				// 分页功能
				if (dataList != null && dataList.size() > 0) {
					sportList.addAll(dataList);
					hasMore = dataList.size() >= 10;
					if(dataList.size()<10){
						listView.setPullLoadEnable(false);
					}
				}else{
					hasMore = false;
					listView.setPullLoadEnable(false);
				}
				sportAdapter.notifyDataSetChanged();
				// Both indicators are stopped because either a refresh or a load-more may have
				// sent this request.
				listView.stopLoadMore();
				listView.stopRefresh();
				if (sportList != null && sportList.size() > 0) {
					contentView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					contentView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				break;
			}
		} else {
			// On failure the indicators still stop and any pages already loaded stay shown.
			listView.stopLoadMore();
			listView.stopRefresh();
			if (errorInfo != null) {
				ToastHelper.getInstance(VenuesSportActivity.this).show(errorInfo.toString());
			}
		}
	}

	class SportAdapter extends BaseAdapter {

		private List<Sport> sports;

		private SportAdapter(Context context, List<Sport> sports) {
			this.sports = sports;
		}

		public List<Sport> getSports() {
			return sports;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Sport sport = sports.get(position);
			ViewHolder viewHolder = null;
			// Inflates and caches child views only for a new row; recycled rows reuse the
			// ViewHolder stored in the tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(VenuesSportActivity.this)
						.inflate(R.layout.item_sport_index, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.statusIcon = (ImageView) convertView
						.findViewById(R.id.sportStatu);
				viewHolder.typeView = (TextView) convertView
						.findViewById(R.id.sportType);
				viewHolder.nameView = (TextView) convertView
						.findViewById(R.id.sportName);
				viewHolder.timeView = (TextView) convertView
						.findViewById(R.id.sportTime);
				viewHolder.addressView = (TextView) convertView
						.findViewById(R.id.sportAddress);
				viewHolder.descriptionView = (TextView) convertView
						.findViewById(R.id.sportDescription);
				viewHolder.imageView = (ImageView) convertView
						.findViewById(R.id.sportImage);
				viewHolder.creatorView = (TextView) convertView
						.findViewById(R.id.sportCreater);
				viewHolder.joinerView = (TextView) convertView
						.findViewById(R.id.sportJoinerAndDis);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			String out = sport.getStatus();
			// Status "0", "1" and "2" each load their own drawable; any other status leaves
			// statusIcon as it was.
			if ("0".equals(out)) {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.sport_zhaomuzhong,
						viewHolder.statusIcon);
			} else if ("1".equals(out)) {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.sport_jinxingzhong,
						viewHolder.statusIcon);
			} else if ("2".equals(out)) {
				ImageLoader.getInstance().displayImage(
						"drawable://" + R.drawable.sport_yijiesu,
						viewHolder.statusIcon);
			}
			bindSportType(sport, viewHolder.typeView);
			viewHolder.nameView.setText(sport.getActName());
			viewHolder.timeView.setText(sport.getShowStartDate() + " - "
					+ sport.getShowEndDate());
			viewHolder.addressView.setText(sport.getDistrict() + " "
					+ sport.getActAddress());
			viewHolder.descriptionView.setText(sport.getActDescription());
			ImageLoader.getInstance().displayImage(sport.getActBigPicPath(),
					viewHolder.imageView);
			viewHolder.creatorView.setText("发起者：" + sport.getNickName());
			// With activityNum 3, maxNum 10 and distance 1.5, this shows "参与者(3/10)丨距离(1.5km)".
			viewHolder.joinerView.setText("参与者(" + sport.getActivityNum() + "/"
					+ sport.getMaxNum() + ")丨距离(" + sport.getDistance() + "km)");
			return convertView;
		}

		private void bindSportType(Sport sport, TextView typeView) {
			String sportType = sport.getSportType();
			// 随机背景颜色
			int i = randomBackgroundIndex();
			// The index runs from 0 to 17, so TYPE_BACKGROUNDS needs at least 18 entries. A new
			// index is drawn on every bind, so a row's colour can change when it is redrawn.
			typeView.setBackgroundResource(ApiConfig.TYPE_BACKGROUNDS[i]);
			typeView.setText(sportType);
		}

		private int randomBackgroundIndex() {
			Random random = new Random();
			return random.nextInt(18);
		}

		@Override
		public int getCount() {
			return sports.size();
		}

		@Override
		public Object getItem(int i) {
			return sports.get(i);
		}

		@Override
		public long getItemId(int i) {
			// The position doubles as the item id.
			return i;
		}

		class ViewHolder {
			ImageView statusIcon;
			TextView typeView;
			TextView nameView;
			TextView timeView;
			TextView addressView;
			TextView descriptionView;
			ImageView imageView;
			TextView creatorView;
			TextView joinerView;
		}
	}

	@Override
	public void onRefresh() {
		// 下拉刷新
		listView.setPullLoadEnable(true);
		// The list is cleared before the reply arrives, and the adapter is notified of the
		// clear right away.
		sportList.clear();
		sportAdapter.notifyDataSetChanged();
		// Resetting the cursor makes loadSports fetch the first page again.
		lastCreateDate = "";
		loadSports();
	}

	@Override
	public void onLoadMore() {
		// 加载更多
		if (hasMore) {
			// hasMore is set true only after a non-empty page is appended, so the last item exists
			// here.
			lastCreateDate = sportList.get(sportList.size() - 1).getCreateDate();
			loadSports();
		} else {
			listView.stopLoadMore();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1001 clears and reloads; the adapter is not notified until the reply
		// arrives.
		if (requestCode == 1001) {
			sportList.clear();
			loadSports();
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backView) {
			onBackPressed();
		} else if (v == createSportView) {
		
		}
	}
}
