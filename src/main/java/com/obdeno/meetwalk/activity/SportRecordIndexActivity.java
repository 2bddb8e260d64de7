/*
 * Lists the logged-in user's saved sport tracks page by page, grouped under date labels.
 * loadNextPage bumps the shared pageNum and requests QUERY_SPORT_TRACK. onPostHandle appends each
 * page to records, refreshes RecordAdapter, and turns off pull-to-load once a page comes back
 * short or empty. Pull-to-load events and item taps go to SportRecordRefreshListener and
 * SportRecordItemClickListener, which receive this activity. While the list scrolls, onScroll
 * keeps a pinned header showing the date of a record near the top.
 */
package com.obdeno.meetwalk.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.XListView;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.meetwalk.model.GPSRouteHisInfo;
import com.obdeno.meetwalk.model.GPSRouteHisServiceReturn;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健身TA的运动记录Activity
 */
public class SportRecordIndexActivity extends BaseActivity implements View.OnClickListener,AbsListView.OnScrollListener{

	//TA的运动记录布局控件
	private XListView recordList;
	private ImageView backButton;
	private RelativeLayout headView;
	//运动记录list
	List<GPSRouteHisInfo> records;
	//http请求类
	private HttpRequester httpRequest;
	//运动记录适配器
	private RecordAdapter recordAdapter;
	//运动头部控件和布局
	private LinearLayout dateHeadLayout;
	private TextView dateHeadView;
	
	//接收下一页参数
	int pageNum = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_sport_record);
		
		//健身TA的运动信息
		recordList = (XListView) findViewById(R.id.pull_refresh_list);
		dateHeadView = (TextView) findViewById(R.id.tv_sport_date_head);
		dateHeadLayout = (LinearLayout) findViewById(R.id.ll_invis);
		// Only loading more at the bottom is offered; pull-down refresh is turned off.
		recordList.setPullLoadEnable(true);
		recordList.setPullRefreshEnable(false);
		
		recordList.setOnScrollListener(this);
		recordList.setXListViewListener(new SportRecordRefreshListener(this));
		backButton = (ImageView) findViewById(R.id.main_fragment_little_logo);
		backButton.setOnClickListener(this);
		
		httpRequest = new HttpRequester(this, bHandler, this);
		records = new ArrayList<GPSRouteHisInfo>();
		//健身TA的运动适配器初始化
		recordAdapter = new RecordAdapter();
		recordList.setAdapter(recordAdapter);
		recordList.setOnItemClickListener(new SportRecordItemClickListener(this));
		
		this.headView = (RelativeLayout) findViewById(R.id.rl_head_view);

		// Only a sex value of exactly "1" keeps the default header colour; null, empty or any
		// other value gets the woman colour.
		if (AppContext.UserSession.getLoginEntity().getSex() == null
				|| AppContext.UserSession.getLoginEntity().getSex().equals("")
				|| !AppContext.UserSession.getLoginEntity().getSex().equals("1")) {

			headView.setBackgroundColor(getResources().getColor(
					R.color.wriststrap_head_menu_woman));

		}
		
		// Requests the first page, which goes out as page 1 because pageNum starts at 0.
		loadNextPage();
	}
	
	//加载方法(请求接口)
	final void loadNextPage() {
		// Incremented before sending, so pageNum names the page in flight. onPostHandle uses it to
		// tell the first load from later ones, and steps it back on failure.
		pageNum++;
		// 发送服务请求
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", AppContext.UserSession.getLoginEntity()
				.getUserId());
		params.put("pageNum", "" + pageNum);
		httpRequest.sendRequest(Constants.QUERY_SPORT_TRACK, params,
				false, GPSRouteHisServiceReturn.class, true, false);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.main_fragment_little_logo:
			finish();
			break;
		default:
			break;
		}
	}
	
	//健身TA的运动记录适配器(头部控件使用)
	class RecordAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Every row reports id 0, so rows are addressed by position only.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			RecordViewHolder holder;
			// Row views are recycled: a view is inflated and its child views cached in a
			// RecordViewHolder tag only the first time, and later binds reuse that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(SportRecordIndexActivity.this).inflate(
						R.layout.listview_sport_record, null);
				holder = new RecordViewHolder();
				//运动类型图标
				holder.sportTypeIcon = (ImageView) convertView.findViewById(R.id.iv_sporttype);
				//日期
				holder.dateView = (TextView) convertView.findViewById(R.id.tv_sport_date);
				//时间
				holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
				//千米
				holder.kmView = (TextView) convertView.findViewById(R.id.tv_km);
				//小时
				holder.hoursView = (TextView) convertView.findViewById(R.id.tv_hours);
				//卡路里
				holder.kcalView = (TextView) convertView.findViewById(R.id.tv_kcal);

				convertView.setTag(holder);
			} else {
				holder = (RecordViewHolder) convertView.getTag();
			}
			//日期头部
			if(position==0){
				//日期
				holder.dateView.setText(records.get(position).getFinishDate());
				holder.dateView.setVisibility(View.VISIBLE);
			}else{
				if (records.get(position).getFinishDate()
						.equals(records.get(position - 1).getFinishDate())) {
					holder.dateView.setVisibility(View.GONE);
				} else {
					holder.dateView.setText(records.get(position).getFinishDate());
					holder.dateView.setVisibility(View.VISIBLE);
				}
			}

			// Time, mileage, duration and kcal are shown as the strings the server sent, without
			// formatting.
			holder.timeView.setText(records.get(position).getFinishTime());
			holder.kmView.setText(records.get(position).getMileage());
			holder.hoursView.setText(records.get(position).getSportDuration());
			holder.kcalView.setText(records.get(position).getKcal());

			return convertView;
		}
	}
	
	//内部类初始化控件
	static class RecordViewHolder {
		ImageView sportTypeIcon;
		TextView dateView;
		TextView timeView;
		TextView kmView;
		TextView hoursView;
		TextView kcalView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	protected void onPostHandle(int flag, Object result, boolean isSuccess,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(flag, result, isSuccess, statusCode, response, arg);
		if (isSuccess) {
			switch (flag) {
			case Constants.QUERY_SPORT_TRACK:
				// The list's refreshing state is stopped and loading more re-enabled before the
				// reply is checked; the checks below may turn loading off again.
				recordList.stopRefresh();
				recordList.setPullLoadEnable(true);
				// 获取运动记录成功，刷新到界面中
				GPSRouteHisServiceReturn hisSport = (GPSRouteHisServiceReturn) result;
				if (hisSport != null
						&& hisSport.getHisSport().size() > 0) {

					// Pages are appended, never replaced, so records grows with each successful
					// load.
					records.addAll(hisSport.getHisSport());
					recordAdapter.notifyDataSetChanged();
					// 不足整页说明没有更多数据
					if (hisSport.getHisSport().size() % 10 != 0) {
						recordList.setPullLoadEnable(false);
					}
					if (records.size() > 0) {
						dateHeadLayout.setVisibility(View.VISIBLE);
					}
				} else {
					recordList.setPullLoadEnable(false);
					// pageNum above 1 means earlier pages were loaded, so an empty reply means
					// there are no more tracks; on page 1 it means the user has none.
					if (pageNum > 1) {
						ToastHelper.getInstance(this).show("没有更多运动轨迹了！");
					} else {
						ToastHelper.getInstance(this).show("您还没有保存过运动轨迹！");
					}

				}
				break;

			default:
				break;
			}
		} else {
			// On failure the list still stops refreshing, and the page number steps back so the next
			// load asks for the failed page again.
			recordList.stopRefresh();
			if (flag == Constants.QUERY_SPORT_TRACK) {
				pageNum--;
			}
			ToastHelper.getInstance(this).show("获取运动轨迹失败！");
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (records != null && records.size() > 0) {
			// The pinned date uses the record one behind the first visible item, e.g. with item 3
			// at the top it shows the date of records[2]. At item 0 the pinned header is hidden.
			if (firstVisibleItem > 0) {
				dateHeadLayout.setVisibility(View.VISIBLE);
				dateHeadView.setText(records.get(firstVisibleItem - 1)
						.getFinishDate());
			} else {
				dateHeadLayout.setVisibility(View.GONE);
			}
		}
	}

}
