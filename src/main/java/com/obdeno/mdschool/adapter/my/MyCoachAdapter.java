/*
 * Lists QueryCoach entries in item_my_coach rows, showing portrait, name, years coaching, sport,
 * rating text, time range, venue and a star badge. The badge image is chosen from the coach's star
 * value and sex and loaded through ImageLoader from drawable URIs. Tapping a row opens
 * CoachActivity for that coach. The booking button opens TempChatBarActivity with the coach's user
 * id.
 */
package com.obdeno.mdschool.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.chat.ui.view.TempChatBarActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.model.coach.QueryCoach;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyCoachAdapter extends BaseAdapter {
	private List<QueryCoach> list;
	private Context context;
	/**
	 * Handle on the ImageLoader singleton, used for the star badge. The portrait call fetches the
	 * singleton again, which is the same object.
	 */
	ImageLoader imageLoader;
	
	public MyCoachAdapter(Context context, List<QueryCoach> list) {
		this.context = context;
		this.list = list;
		this.imageLoader = ImageLoader.getInstance();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Read before the views so that this final reference can be captured by both click
		// listeners.
		final QueryCoach coach = list.get(position);
		ViewHolder viewHolder;
		if (null == view) {
			// Inflating with the parent but without attaching keeps the row layout's own
			// parameters.
			view = LayoutInflater.from(context).inflate(R.layout.item_my_coach, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.headIcon = (ImageView) view.findViewById(R.id.headIcon);
			viewHolder.coachName = (TextView) view.findViewById(R.id.coachName);
			viewHolder.coaYear = (TextView) view.findViewById(R.id.coaYear);
			viewHolder.sportType = (TextView) view.findViewById(R.id.sportType);
			viewHolder.appraisalInfo = (TextView) view.findViewById(R.id.appraisalInfo);
			viewHolder.timeValue = (TextView) view.findViewById(R.id.timeValue);
			viewHolder.certifiLevel = (TextView) view.findViewById(R.id.certifiLevel);
			viewHolder.tvTime = (TextView) view.findViewById(R.id.tvTime);
			viewHolder.venueName = (TextView) view.findViewById(R.id.venueName);
			viewHolder.btnYuyue = (Button) view.findViewById(R.id.btnYuyue);
			viewHolder.star = (ImageView) view.findViewById(R.id.star);
			view.setTag(viewHolder);
		}
		// Read from the tag after both branches, so freshly inflated and recycled rows follow the
		// same path.
		viewHolder = (ViewHolder) view.getTag();
		ImageLoader.getInstance().displayImage(
				coach.getSmallPicPath(),
				viewHolder.headIcon);
		viewHolder.coachName.setText(coach.getCoachName());
		// A coaYear of 5 shows as "执教5年".
		viewHolder.coaYear.setText("执教" + coach.getCoaYear() + "年");
		viewHolder.sportType.setText(coach.getSportType());
		viewHolder.appraisalInfo.setText(coach.getAppraisalInfo());
		viewHolder.timeValue.setText(coach.getTimeValue());
		viewHolder.certifiLevel.setText(coach.getCertifiLevel());
		// Joins the start and end dates as "start - end".
		viewHolder.tvTime.setText(coach.getStartDate() + " - " + coach.getEndDate());
		viewHolder.venueName.setText(coach.getVenueName());
		
		// getStar must be a decimal integer string; parseInt throws NumberFormatException on null,
		// empty or non-numeric values. Values outside 1 to 5 match no case, so the star image is
		// left as it was.
		int s = Integer.parseInt(coach.getStar());
		String sex = coach.getSex();
		switch (s){
		case 1:
			// Each case picks the first drawable of its pair when sex is "1" and the second for
			// anything else, including null, because equals is called on the literal.
			imageLoader.displayImage("1".equals(sex) ? "drawable://2130837836" : "drawable://2130837837", viewHolder.star);
			break;
		case 2:
			imageLoader.displayImage("1".equals(sex) ? "drawable://2130837838" : "drawable://2130837839", viewHolder.star);
			break;
		case 3:
			imageLoader.displayImage("1".equals(sex) ? "drawable://2130837840" : "drawable://2130837841", viewHolder.star);
			break;
		case 4:
			imageLoader.displayImage("1".equals(sex) ? "drawable://2130837842" : "drawable://2130837843", viewHolder.star);
			break;
		case 5:
			imageLoader.displayImage("1".equals(sex) ? "drawable://2130837844" : "drawable://2130837845", viewHolder.star);
			break;
		}
		// Set on each bind so the captured coach is the current row's entry, not the one a
		// recycled view last showed.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CoachActivity.class);
				intent.putExtra("coachId", coach.getCoachId());
				context.startActivity(intent);
			}
		});
		
		viewHolder.btnYuyue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The chat screen gets the coach's user id under the "ID" extra, not the coachId
				// used for the detail screen.
				Intent intent = new Intent(context, TempChatBarActivity.class);
				intent.putExtra("ID", coach.getUserId());
				context.startActivity(intent);
			}
		});
		
		return view;
	}

	/**
	 * Holds the looked-up views of one coach row so that recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView headIcon;
		TextView coachName;
		TextView coaYear;
		TextView sportType;
		TextView appraisalInfo;
		TextView timeValue;
		TextView certifiLevel;
		TextView tvTime;
		TextView venueName;
		Button btnYuyue;
		ImageView star;
	}
}
