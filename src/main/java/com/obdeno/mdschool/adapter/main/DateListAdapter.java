/*
 * Binds a list of SportEntityList entries to rows and opens AppointmentsIndexActivity when a row
 * is tapped. The constructor keeps a reference to the caller's list, so later changes to that list
 * show up in count and rows. getView inflates a row once, stores its child views in a ViewHolder
 * kept in the row's tag, and then fills that holder from the entry at the requested position
 * whenever the row is reused.
 */
package com.obdeno.mdschool.adapter.main;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.appointments.AppointmentsIndexActivity;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.mdschool.util.ViewUtil;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.List;

public class DateListAdapter extends BaseAdapter {

	/**
	 * Held as an Activity rather than a Context because the click handler calls
	 * overridePendingTransition, which only Activity provides.
	 */
	private Activity context;
	private LayoutInflater inflater;

	private List<SportEntityList> sportEntityList;

	public DateListAdapter(Activity context,
			List<SportEntityList> sportEntityList) {
		this.context = context;
		inflater = LayoutInflater.from(context);

		this.sportEntityList = sportEntityList;

	}

	@Override
	public int getCount() {
		// The list passed to the constructor must be non-null, since the size is read directly.
		return sportEntityList.size();
	}

	@Override
	public Object getItem(int position) {
		return sportEntityList.get(position);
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
			// Passing the parent with attachToRoot false applies the parent's layout parameters,
			// while leaving the ListView to add the row itself.
			convertView = inflater.inflate(R.layout.discovery_date_list, parent,
					false);
			holder.headImage = (ImageView) convertView
					.findViewById(R.id.head_image);
			holder.subject = (TextView) convertView.findViewById(R.id.subject);
			holder.yueNumber = (TextView) convertView
					.findViewById(R.id.yueNumber);
			holder.showDate = (TextView) convertView
					.findViewById(R.id.show_date);

			convertView.setTag(holder);
		} else {
			// A non-null convertView always came from this adapter's single layout, so its tag is
			// a ViewHolder.
			holder = (ViewHolder) convertView.getTag();
		}
		ViewBinder.bindView(holder.headImage, sportEntityList.get(position)
				.getUsersmallPath());
		holder.subject.setText(sportEntityList.get(position).getSubject());
		holder.showDate.setText(sportEntityList.get(position).getShowDate());
		// Only the exact string "0" hides the count; any other value, including null, takes the
		// else branch.
		if ("0".equals(sportEntityList.get(position).getCommNum())) {
			holder.yueNumber.setVisibility(View.GONE);
		} else {
			holder.yueNumber.setText(sportEntityList.get(position)
					.getCommNum());
			// VISIBLE must be set again because a recycled row may have been hidden for an earlier
			// entry.
			holder.yueNumber.setVisibility(View.VISIBLE);
		}

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						AppointmentsIndexActivity.class);
				// The extra is one-based: the row at position 0 sends 1, and position 3 sends 4.
				intent.putExtra("item", position + 1);
				context.startActivity(intent);
				context.overridePendingTransition(R.anim.unzoom_in,
						R.anim.unzoom_out);
			}
		});
		return convertView;
	}

	static class ViewHolder {

		private ImageView headImage;

		private TextView subject;

		private TextView yueNumber;

		private TextView showDate;

	}
}
