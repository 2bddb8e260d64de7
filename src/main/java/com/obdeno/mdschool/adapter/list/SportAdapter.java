/*
 * Shows the sport activities listed in MySportActivity. Each row is recycled through a holder kept
 * in the view's tag and filled from the Sport at that position: a thumbnail loaded by ImageLoader,
 * the name, the start time, the sport type and an address. A date that fails to parse is reported
 * through PgyCrashManager with the activity as context, and the row is still filled.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MySportActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.request.HttpRequester;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pgyersdk.crash.PgyCrashManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public class SportAdapter extends BaseAdapter {
	/** 活动详情 */
	private List<Sport> sports;
	/** 模式 */
	private int mode;
	/** 布局转换器 */
	LayoutInflater inflater;
	/**
	 * Serves both as the inflater's context and as the context for crash reports.
	 */
	MySportActivity activity;
	/** 网络请求器 */
	private HttpRequester requester;
	/** 是否可以编辑 */
	private boolean editable;

	public SportAdapter(MySportActivity activity, List<Sport> sports, int mode,
			HttpRequester requester, boolean editable) {
		this.activity = activity;
		this.requester = requester;
		this.sports = sports;
		this.mode = mode;
		inflater = LayoutInflater.from(activity);
		this.editable = editable;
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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		SportViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_sport_item, parent,
					false);
			holder = new SportViewHolder();
			holder.headView = (ImageView) convertView.findViewById(R.id.head);
			holder.nameView = (TextView) convertView.findViewById(R.id.actName);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.timeRange);
			holder.addressView = (TextView) convertView
					.findViewById(R.id.actAddress);
			holder.typeView = (TextView) convertView
					.findViewById(R.id.sportType);
			convertView.setTag(holder);
		} else {
			holder = (SportViewHolder) convertView.getTag();
		}
		Sport sport = sports.get(position);
		ImageLoader.getInstance().displayImage(sport.getActSmallPicPath(),
				holder.headView, DisplayHelper.defaultOptions);
		holder.nameView.setText(sport.getActName());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日 HH:mm");
		try {
			sdf2.format(sdf.parse(sport.getStartDate()));
			sdf2.format(sdf.parse(sport.getEndDate()));
		} catch (ParseException e) {
			//上传异常信息
			PgyCrashManager.reportCaughtException(activity, e);
			
			e.printStackTrace();
		}
		try {
			// Parses and reformats with the same pattern, which normalizes the text. Lenient
			// parsing accepts single-digit fields and formatting pads them, so an hour of 9 and a
			// minute of 5 print as 09:05.
			holder.timeView.setText("时间：" + sdf.format(sdf.parse(sport.getStartDate())));
		} catch (ParseException e) {
			//上传异常信息
			PgyCrashManager.reportCaughtException(activity, e);
			
			// If the start date does not match the pattern, the raw string is shown so the row
			// still has a time.
			holder.timeView.setText("时间：" + sport.getStartDate()); 
		}
		holder.typeView.setText(sport.getSportType());
		// City, district and street address are joined with no separator.
		holder.addressView.setText("地址：" + sport.getCity() + sport.getDistrict()
				+ sport.getActAddress());
		if (mode == 2) {
		}
		return convertView;
	}

	// 显示界面
	class SportViewHolder {
		ImageView headView;
		TextView nameView;
		TextView timeView;
		TextView typeView;
		TextView addressView;
	}
}
