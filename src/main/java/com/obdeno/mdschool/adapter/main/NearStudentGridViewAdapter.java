/*
 * Shows NearSportManInfo entries as grid cells, each with an avatar and a nickname. Tapping the
 * avatar opens PersonalActivity for that user. getView inflates a cell once, keeps its views in a
 * ViewHolder stored in the tag, and refills them on reuse. setmList swaps the backing list, and
 * getCount, getView and the click handler all read whichever list is current.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.meetwalk.model.NearSportManInfo;

import java.util.List;

public class NearStudentGridViewAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private List<NearSportManInfo> mList;

	public NearStudentGridViewAdapter(Context context,
			List<NearSportManInfo> mList) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
		this.mList = mList;
	}

	public List<NearSportManInfo> getmList() {
		return mList;
	}

	/**
	 * Only replaces the reference; a grid already on screen shows the new list after
	 * notifyDataSetChanged is called.
	 */
	public void setmList(List<NearSportManInfo> mList) {
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// mList must be non-null: both the constructor and setmList accept null, but this line
		// would then throw.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(
					R.layout.discovery_near_student_grid_item, parent, false);
			holder.nearStudenIcon = (RoundImageView) convertView
					.findViewById(R.id.near_student_head);
			holder.nearStudentName = (TextView) convertView
					.findViewById(R.id.near_student_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ViewBinder.bindView(holder.nearStudenIcon, mList.get(position)
				.getImgUrl());
		holder.nearStudentName.setText(mList.get(position).getNickName());

		// Only the avatar is clickable, not the whole cell, and a new listener replaces the old
		// one on every bind.
		holder.nearStudenIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PersonalActivity.class);
				// The list is read when the tap happens, not when the cell was bound, so after
				// setmList the user id comes from the new list at the same position.
				intent.putExtra("userId", mList.get(position).getUserId());
				mContext.startActivity(intent);
			}
		});
		return convertView;
	}

	private static class ViewHolder {
		private RoundImageView nearStudenIcon;
		private TextView nearStudentName;
	}
}
