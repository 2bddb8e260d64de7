/*
 * Shows a paged, pull-to-refresh list of sport activities fetched from the server, filtered by
 * type, sort order and time. loadSports fills the shared params map with the stored location, the
 * filter fields and the paging state, then sends a SPORT_LIST request. onPostHandle receives the
 * result and either replaces or appends the adapter's data, depending on whether createDateCursor
 * is still empty. onRefresh and a returning filter screen reset the cursor and page to the first
 * page, while onLoadMore moves to the next page only when the last page was full. The inner
 * adapter renders each Sport into a recycled row.
 */
package com.obdeno.mdschool.activity.sport;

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
import com.obdeno.mdschool.model.sport.SportList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.pbl.example.android.bitmapfun.util.ImageFetcher;
import com.obdeno.pbl.view.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SportIndexPBLActivity extends BaseActivity implements View.OnClickListener, XListView.RefreshListener {

	/**
	 * Reused for every request; each loadSports call overwrites all eight keys, so no value from
	 * an earlier filter is left behind.
	 */
	HashMap<String, String> params;
	public HttpRequester requester;
	private View filterButton;
	private View backButton;
	private View createButton;
	private TextView titleView;
	private XListView listView = null;
	SportAdapter adapter;
	/**
	 * Holds the createDate of the last item received; while it is empty the next response is
	 * treated as a first page that replaces the list, otherwise the response is appended.
	 */
	String createDateCursor = "";
	boolean loading = false;
	private int pageNum = 1;
	/**
	 * Set to true only when the last page held exactly 10 items, the requested page size.
	 */
	boolean hasMore = false;
	private String sportType = "";
	private String sortType = "1";
	private String timeType = "1";
	private ImageFetcher imageWorker;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_index);
		initViews();
		// Responses for requests sent through this requester come back to onPostHandle.
		requester = new HttpRequester(this, bHandler);
		params = new HashMap<String, String>();
		listView = (XListView) findViewById(R.id.list);
		listView.setPullLoadEnable(true);// 开启上拉
		listView.setPullRefreshEnable(true);// 开启下拉
		listView.setXListViewListener(this);

		adapter = new SportAdapter();
		imageWorker = new ImageFetcher(this, 240);
		imageWorker.setLoadingImage(R.drawable.empty_photo);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SportItemClickListener(SportIndexPBLActivity.this));
		// The first load runs with an empty cursor and page 1, so its response replaces the empty
		// adapter contents.
		loadSports();
	}


	private void initViews() {
		backButton = findViewById(R.id.back);
		filterButton = findViewById(R.id.rightButton);
		backButton.setOnClickListener(this);
		filterButton.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("活动");
		createButton = findViewById(R.id.createSport);
		createButton.setOnClickListener(this);
	}


	public void loadSports() {
		PreferenceStore store = new PreferenceStore(this);
		// Coordinates are read from stored preferences under the keys geoLng and geoLat.
		params.put("longiTude", store.getString("geoLng"));
		params.put("latiTude", store.getString("geoLat"));
		// Page size; onPostHandle compares the returned count with the same 10 to decide whether
		// more pages may exist.
		params.put("psize", "10");
		params.put("createDate", createDateCursor);
		params.put("sportType", sportType);
		params.put("pnum", "" + pageNum);
		params.put("sortType", sortType);
		params.put("timeType", timeType);
		requester.sendRequest(Constants.SPORT_LIST, params, false, SportList.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int error_code, Object response, Object tag) {
		super.onPostHandle(requestCode, obj, success, error_code, response, tag);
		// On failure the indicators are stopped and a load-more page increment is undone; the
		// list and the cursor are left untouched.
		if (!success) {
			if (requestCode == Constants.SPORT_LIST) {
				listView.stopRefresh();
				listView.stopLoadMore();
				// Only a load-more request has a non-empty cursor and a page above 1, so a failed
				// refresh leaves pageNum at 1, while a failed page 3 steps back to 2 and the same
				// page is requested on the next pull-up.
				if (!createDateCursor.equals("") && pageNum > 1)
					pageNum--;
			}
			return;
		}

		switch (requestCode) {
		case Constants.SPORT_LIST:
			SportList list = (SportList) obj;
			List<Sport> activityEntityList = list.getActivityEntityList();
			// This test must run before the cursor is moved below; an empty cursor marks a first
			// page from the initial load, a refresh or a filter change.
			if (createDateCursor.equals(""))
				adapter.replaceSports(activityEntityList);
			else
				adapter.appendSports(activityEntityList);
			if (activityEntityList != null && activityEntityList.size() != 0) {
				// 如果返回的条数==PAGE_SIZE:表示可能还是有数据的
				Sport sport = activityEntityList.get(activityEntityList.size() - 1);
				// Example: the first page returns 10 sports, so the cursor becomes the 10th item's
				// createDate and hasMore becomes true; pulling up then sends pnum 2 with that
				// cursor, and a reply of 4 items is appended and turns load-more off.
				createDateCursor = sport.getCreateDate();
				if (activityEntityList.size() == 10) {
					hasMore = true;
					listView.setPullLoadEnable(true);
				} else {
					hasMore = false;
					listView.setPullLoadEnable(false);
				}
			} else {
				// An empty or null page disables pull-up but leaves hasMore and the cursor as they
				// were.
				listView.setPullLoadEnable(false);
			}
			break;
		}
	}

	@Override
	public void onLoadMore() {
		if (hasMore) {
			pageNum++;
			loadSports();
		} else {
			// No request is sent in this branch, so the indicator has to be stopped here or it
			// would keep spinning.
			listView.stopLoadMore();
		}
	}

	@Override
	public void onRefresh() {
		// Clearing the cursor makes the coming response replace the list instead of being appended
		// to it.
		createDateCursor = "";
		pageNum = 1;
		loadSports();
	}

	@Override
	public void onClick(View v) {
		if (v == filterButton) {
			Intent intent = new Intent(this, SportScreeningActivity.class);
			intent.putExtra("type",1);
			// Request code 102 is the case handled in onActivityResult.
			startActivityForResult(intent, 102);
		} else if (v == backButton) {
			onBackPressed();
		} else if(v == createButton) {
			startActivity(new Intent(this, SportCreateNewActivity.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 102: // 从场馆活动筛选返回
			// With no result data the current filters and list are kept.
			if (data != null) {
				// The three returned extras replace the filters, then the cursor and page are
				// reset so the list restarts from the first page.
				sportType = data.getStringExtra("sportType");
				sortType = data.getStringExtra("sortType");
				timeType = data.getStringExtra("timeType");
				createDateCursor = "";
				pageNum = 1;
				loadSports();
			}
			break;
		}
	}

	class SportAdapter extends BaseAdapter {

		private List<Sport> sports;

		public SportAdapter() {
			sports = new ArrayList<Sport>();
		}


		public List<Sport> getSports() {
			return sports;
		}


		/**
		 * Clears first, so a null list empties the data; the view is notified and the refresh
		 * indicator stopped in either case.
		 */
		public void replaceSports(List<Sport> sports) {
			this.sports.clear();
			if (sports != null) {
				this.sports.addAll(sports);
			}
			notifyDataSetChanged();
			listView.stopRefresh();
		}

		/**
		 * A null page is ignored entirely, so in that case the load-more indicator is not stopped
		 * here either.
		 */
		public void appendSports(List<Sport> newSports) {
			if (newSports != null) {
				sports.addAll(newSports);
				notifyDataSetChanged();
				listView.stopLoadMore();
			}
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			Sport s = sports.get(position);
			// A row is inflated only when no recycled view is given; its child views are cached in
			// a ViewHolder stored as the tag, so recycled rows skip the lookups.
			if (convertView == null) {
				convertView = LayoutInflater.from(SportIndexPBLActivity.this).inflate(R.layout.item_sport_index, parent, false);
				holder = new ViewHolder();
				holder.statusIcon = (ImageView) convertView.findViewById(R.id.sportStatu);
				holder.typeView = (TextView) convertView.findViewById(R.id.sportType);
				holder.nameView = (TextView) convertView.findViewById(R.id.sportName);
				holder.timeView = (TextView) convertView.findViewById(R.id.sportTime);
				holder.addressView = (TextView) convertView.findViewById(R.id.sportAddress);
				holder.descriptionView = (TextView) convertView.findViewById(R.id.sportDescription);
				holder.picView = (ImageView) convertView.findViewById(R.id.sportImage);
				holder.createrView = (TextView) convertView.findViewById(R.id.sportCreater);
				holder.joinerView = (TextView) convertView.findViewById(R.id.sportJoinerAndDis);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String status = s.getStatus();
			if("0".equals(status)){
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.sport_zhaomuzhong, holder.statusIcon);
			}else if("1".equals(status)){
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.sport_jinxingzhong, holder.statusIcon);
			}else if("2".equals(status)){
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.sport_yijiesu, holder.statusIcon);
			}
			bindSportType(s, holder.typeView);
			holder.nameView.setText(s.getActName());
			holder.timeView.setText(s.getStartDate() + "-" + s.getEndDate());
			holder.addressView.setText(s.getDistrict() + " " + s.getActAddress());
			holder.descriptionView.setText(s.getActDescription());
			ImageLoader.getInstance().displayImage(s.getActBigPicPath(), holder.picView);
			holder.createrView.setText("发起者：" + s.getNickName());
			// Example: activityNum 3, maxNum 10 and distance 1.2 give "参与者(3/10)丨距离(1.2km)".
			holder.joinerView.setText("参与者(" + s.getActivityNum() + "/" + s.getMaxNum() + ")丨距离(" + s.getDistance() + "km)");
			return convertView;
		}

		private void bindSportType(Sport s, TextView t) {
			String type = s.getSportType();
			// A new random background is chosen on every bind, so the same row can change colour
			// when it scrolls back into view.
			t.setBackgroundResource(
					ApiConfig.TYPE_BACKGROUNDS[
					            randomBackgroundIndex()]
					            );
			t.setText(type);
		}

		private int randomBackgroundIndex() {
			// nextInt(18) returns 0 to 17 inclusive, drawn from a new Random created on each call.
			Random r = new Random();
			return r.nextInt(18);
		}

		@Override
		public int getCount() {
			return sports.size();
		}

		@Override
		public Object getItem(int position) {
			return sports.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			ImageView statusIcon;
			TextView typeView;
			TextView nameView;
			TextView timeView;
			TextView addressView;
			TextView descriptionView;
			ImageView picView;
			TextView createrView;
			TextView joinerView;
		}
	}
}
