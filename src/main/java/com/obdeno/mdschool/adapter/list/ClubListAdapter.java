/*
 * Feeds a list of clubs into a ListView, one row per ClubInfo. getView reuses recycled rows
 * through a view holder kept in the row's tag and loads the club's small picture through the
 * shared ImageLoader with default display options. It then fills in the name, address, sport type
 * and a date whose label is chosen by the dateMode fixed at construction.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MyClubActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClubListAdapter extends BaseAdapter {
	MyClubActivity activity;
	LayoutInflater inflater;
	// 使用dateMode字段来标示显示哪种类型的时间：1创建时间，2、3加入时间
	private int dateMode;
	private List<ClubInfo> clubs;

	public ClubListAdapter(MyClubActivity activity, List<ClubInfo> clubs,
			int dateMode) {
		this.activity = activity;
		this.clubs = clubs;
		inflater = LayoutInflater.from(this.activity);
		this.dateMode = dateMode;
	}

	@Override
	public int getCount() {

		return clubs.size();
	}

	@Override
	public Object getItem(int position) {

		return clubs.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClubViewHolder holder = null;
		// A new row is inflated and its views looked up once; recycled rows get the same holder
		// back from the tag, saving the findViewById calls.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_my_club, parent, false);
			holder = new ClubViewHolder();
			holder.head = (ImageView) convertView.findViewById(R.id.head);
			holder.clubName = (TextView) convertView.findViewById(R.id.clubName);
			holder.createDate = (TextView) convertView.findViewById(R.id.createDate);
			holder.clubAddress = (TextView) convertView.findViewById(R.id.clubAddress);
			holder.sportType = (TextView) convertView.findViewById(R.id.sportType);
			convertView.setTag(holder);
		} else {
			holder = (ClubViewHolder) convertView.getTag();
		}
		ClubInfo clubList = clubs.get(position);
		ImageLoader.getInstance().displayImage(
				clubList.smallPicPath, holder.head,
				DisplayHelper.defaultOptions);
		holder.clubName.setText(clubList.clubName);
		// Mode 1 labels showDate as creation time, and modes 2 and 3 both label it as join time;
		// any other mode sets no date text.
		if (1 == dateMode) {
			holder.createDate.setText("创建时间："+clubList.showDate);
		} else if (2 == dateMode) {
			holder.createDate.setText("加入时间："+clubList.showDate);
		} else if (3 == dateMode) {
			holder.createDate.setText("加入时间："+clubList.showDate);
		}
		// Only the first space-separated word is kept, followed by an ellipsis: "Football Tennis
		// Golf" becomes "Football..."; a value with no space is shown whole.
		if(clubList.sportType.contains(" ")){
			holder.sportType.setText(clubList.sportType.split(" ")[0] +"...");
		}else{
			holder.sportType.setText(clubList.sportType);
		}
		holder.clubAddress.setText("地址："+clubList.address);
		return convertView;
	}

	class ClubViewHolder {
		ImageView head;
		TextView clubName, createDate,clubAddress,sportType;
	}

}
