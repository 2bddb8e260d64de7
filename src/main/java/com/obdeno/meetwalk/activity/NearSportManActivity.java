/*
 * Shows people near the user's current position in a list. The screen opens with a locating
 * progress dialog. When a location reaches onLocationChanged, the user id and coordinates are
 * posted to the server under QUARY_SPORT_NEAR_MAN, location updates are stopped and the dialog is
 * closed. The reply arrives in onPostHandle, which swaps the shared sportManList and refreshes
 * SportManAdapter, whose rows read that field directly on every bind. The "type" extra and the
 * logged-in user's sex change only the title and the header colour.
 */
package com.obdeno.meetwalk.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.obdeno.mdschool.config.Constants;
import com.selsatec.android.widget.AProgressDialog;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.util.CheckUtil;
import com.obdeno.meetwalk.model.NearSportManInfo;
import com.obdeno.meetwalk.model.NearSportManServiceReturn;
import com.mimetra.rtring_c.widget.YeListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的运动达人Activity
 */
public class NearSportManActivity extends BaseActivity implements View.OnClickListener,AMapLocationListener{

	//附近的同学控件
	private YeListView sportManListView;
	private ImageView backButton;
	private RelativeLayout headView;
	//http请求类
	private HttpRequester httpRequest;
	//附近的运动达人信息list
	List<NearSportManInfo> sportManList;
	//运动达人适配器
	private SportManAdapter sportManAdapter;
	//定位进度条
	AProgressDialog progressDialog;
	
	private TextView titleView;
	//每日附近运动接口参数类型
	private String type;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps_near_man);
		try {
			// A missing extras bundle throws here; the catch reports it and falls back to an empty
			// type, so the default title stays.
			type = this.getIntent().getExtras().getString("type", "");//接收传递过来的type类型
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(this, e);
			type = "";
		}
		
		titleView = (TextView) findViewById(R.id.title);
		// Any non-empty type, whatever its value, switches the title to the classmates label.
		if(!"".equals(type)){
			titleView.setText("附近的同学");
		}
		
		sportManListView = (YeListView) findViewById(R.id.lv_sportman);
		backButton = (ImageView) findViewById(R.id.main_fragment_little_logo);
		backButton.setOnClickListener(this);
		
		httpRequest = new HttpRequester(this, bHandler, this);
		sportManList = new ArrayList<NearSportManInfo>();
		sportManAdapter = new SportManAdapter();
		sportManListView.setAdapter(sportManAdapter);

		this.headView = (RelativeLayout) findViewById(R.id.rl_head_view);

		// Only a sex value of exactly "1" keeps the layout's default header colour; null, empty or
		// any other value gets the woman colour.
		if (AppContext.UserSession.getLoginEntity().getSex() == null
				|| AppContext.UserSession.getLoginEntity().getSex().equals("")
				|| !AppContext.UserSession.getLoginEntity().getSex().equals("1")) {

			headView.setBackgroundColor(getResources().getColor(
					R.color.wriststrap_head_menu_woman));

		}
		//显示ProgressDialog式的进度条
		showProgressDialog();
	}
	
	//附近的人适配器
	class SportManAdapter extends BaseAdapter {
		final NearSportManActivity activity = NearSportManActivity.this;

		@Override
		public int getCount() {
			// Reads the activity's field on each call, so replacing sportManList in onPostHandle
			// is enough for notifyDataSetChanged to show the new rows.
			return sportManList.size();
		}

		@Override
		public Object getItem(int position) {
			return sportManList.get(position);
		}

		@Override
		public long getItemId(int id) {
			// Every row reports id 0, so rows are addressed by position only.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			NearSportManActivity.SportManViewHolder holder;
			// Row views are recycled: a view is inflated and its child views cached in a
			// SportManViewHolder tag only the first time, and later binds reuse that tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(NearSportManActivity.this).inflate(
						R.layout.listview_near_sportman, null);
				holder = new NearSportManActivity.SportManViewHolder();
				//头像
				holder.userIcon = (RoundImageView) convertView.findViewById(R.id.user_icon);
				//名称
				holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
				//距离
				holder.distanceView = (TextView) convertView
						.findViewById(R.id.tv_distance);
				//今日运动多少公里
				holder.sportDistanceView = (TextView) convertView
						.findViewById(R.id.tv_sportdistance);
				//打招呼
				holder.sayHiView = (TextView) convertView.findViewById(R.id.tv_sayhi);

				convertView.setTag(holder);
			} else {
				holder = (NearSportManActivity.SportManViewHolder) convertView.getTag();
			}
			
			// 加载头像
			if (!StringUtil.isEmpty(sportManList.get(position).getImgUrl())) {

				// With a picture URL, sex "1" gets the man circle background and any other value
				// the woman one.
				if (sportManList.get(position).getSex().equals("1")) {

					holder.userIcon.setBackgroundResource(R.drawable.achievement_man_bg_circle);

				} else {
					holder.userIcon.setBackgroundResource(R.drawable.achievement_woman_bg_circle);

				}
				ImageLoader.getInstance().displayImage(sportManList.get(position).getImgUrl(),
						holder.userIcon, DisplayHelper.waterfallOptions);
			} else {
				// Without a URL the pending load for this recycled view is cancelled and its image
				// and background cleared, so a picture from an earlier row cannot stay visible.
				ImageLoader.getInstance().cancelDisplayTask(holder.userIcon);
				holder.userIcon.setImageDrawable(null);
				holder.userIcon.setBackgroundResource(0);
			}
			// A new listener is made on each bind so it carries this row's position, not the
			// position the recycled view had before.
			holder.userIcon.setOnClickListener(new NearSportManDynamicClickListener(this, position));
			//名称
			if(StringUtil.isEmpty(sportManList.get(position).getNickName())){
				holder.nameView.setText("匿名");
			}else{
				holder.nameView.setText(sportManList.get(position).getNickName());
			}
			//距离
			if(Double.parseDouble(sportManList.get(position).getDistance())<1){
				holder.distanceView.setText(""+((int) (Double.parseDouble(sportManList.get(position).getDistance())*1000))+"米");
			}else if(Double.parseDouble(sportManList.get(position).getDistance())<100){
				holder.distanceView.setText(""+(Double.parseDouble(sportManList.get(position).getDistance()))+"公里");
			}else{
				holder.distanceView.setText(""+((int) (Double.parseDouble(sportManList.get(position).getDistance())))+"公里");
			}
			
			// A distance of zero, as does an empty value, falls through to the no-sport text.
			if(CheckUtil.isNotEmpty(sportManList.get(position).getDaySportDistance()) && Double.parseDouble(sportManList.get(position).getDaySportDistance()) > 0){
				// Uses the same three ranges as the distance above, e.g. "0.25" shows 250 metres
				// and "3.0" shows 3.0 km.
				if(Double.parseDouble(sportManList.get(position).getDaySportDistance())<1){
					holder.sportDistanceView.setText("今天运动了"+((int) (Double.parseDouble(sportManList.get(position).getDaySportDistance())*1000))+"米");
				}else if(Double.parseDouble(sportManList.get(position).getDaySportDistance())<100){
					holder.sportDistanceView.setText("今天运动了"+(Double.parseDouble(sportManList.get(position).getDaySportDistance()))+"公里");
				}else{
					holder.sportDistanceView.setText("今天运动了"+((int) (Double.parseDouble(sportManList.get(position).getDaySportDistance())))+"公里");
				}
			}else{
				holder.sportDistanceView.setText("他今天还没有参加运动");
			}
			
			//打招呼
			holder.sayHiView.setOnClickListener(new NearSportManChatClickListener(this, position));

			return convertView;
		}
	}
	
	static class SportManViewHolder {
		RoundImageView userIcon;
		TextView nameView;
		TextView distanceView;
		TextView sportDistanceView;
		TextView sayHiView;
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
	
	@Override
	protected void onDestroy() {
       // Location updates are stopped before the base class tears down.
       deactivate();
       super.onDestroy();
	}
	
	@Override
	protected void onPostHandle(int flag, Object result, boolean isSuccess,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(flag, result, isSuccess, statusCode, response, arg);
		if (isSuccess) {
			switch (flag) {
			case Constants.QUARY_SPORT_NEAR_MAN://获得附近的人
				NearSportManServiceReturn nsmsr = (NearSportManServiceReturn) result;
				
				// A null or empty reply leaves the current list untouched and only shows a toast;
				// a non-empty one replaces the list reference rather than copying into it.
				if (nsmsr != null
						&& nsmsr.getList().size() > 0) {
					sportManList = nsmsr.getList();
					sportManAdapter.notifyDataSetChanged();
				} else {
					ToastHelper.getInstance(this).show("没有查询到您附近的人");
				}
				break;
			default:
				break;
			}
		} else {
			// Any failed request, whatever its flag, shows the same toast.
			ToastHelper.getInstance(this).show("获取附近的人信息失败！");
		}
	}
	
	@Override
	public void onLocationChanged(AMapLocation location) {
		// A null location is ignored, which leaves the progress dialog open until another callback
		// comes.
		if (null != location) {
            //定位成功获取用户经纬度发送服务器
			if (isNetworkAvailable(this)) {
				// 发送服务请求
				Map<String, String> params = new HashMap<String, String>();
				params.put("userId", AppContext.UserSession.getLoginEntity()
						.getUserId());
				params.put("longitude", ""
						+ location.getLongitude());
				params.put("latitude", ""
						+ location.getLatitude());
				httpRequest.sendRequest(Constants.QUARY_SPORT_NEAR_MAN, params, false,
						NearSportManServiceReturn.class,
						true, false);
			} else {
				ToastHelper.getInstance(this).show("请检查您的网络！");
			}
			// Runs whether or not the request was sent, so one location fix serves the whole
			// screen; without network the user sees a toast and no list.
			deactivate();
			//关闭进度条
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
		}
	}
	
	/**
	 * Creates and shows the locating dialog and keeps it in progressDialog for onLocationChanged
	 * to close; on any exception it reports to the crash manager and returns null.
	 */
	protected Dialog showProgressDialog() {
		try {
			progressDialog = new AProgressDialog(this, "正在定位...");
			progressDialog.show();
			return progressDialog;
		} catch (Exception ex) {
			PgyCrashManager.reportCaughtException(this, ex);
			return null;
		}
	}

}
