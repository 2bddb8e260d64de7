/*
 * Lists ClubInfo entries for MyClubActivity in rows from item_my_club. Each club's small picture
 * is loaded with the universal image loader, and its name, date, sport and address text are filled
 * in. The actRelType passed at construction picks the wording of the date label for every row.
 */
package com.obdeno.mdschool.adapter.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.my.MyClubActivity;
import com.obdeno.mdschool.fix.MyValueFix;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class MyClubAdapter extends BaseAdapter {
	MyClubActivity mcontext;
	LayoutInflater mLayoutInflater;
	private List<ClubInfo> list;
	/**
	 * 1 labels the date as creation time; 2 and 3 both label it as join time.
	 */
	private int actRelType;
	public MyClubAdapter(MyClubActivity context,List<ClubInfo> list,int actRelType){
		mcontext = context;
		this.list = list;
		mLayoutInflater = LayoutInflater.from(mcontext);
		this.actRelType = actRelType;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold = null;
		View view = convertView;
		if (view == null) {
			// Inflating with the parent but without attaching keeps the row layout's own
			// parameters.
			view = mLayoutInflater.inflate(R.layout.item_my_club,parent,false);
			hold = new ViewHolder();
			hold.head = (ImageView) view.findViewById(R.id.head);
			hold.clubName = (TextView) view.findViewById(R.id.clubName);
			hold.createDate = (TextView) view.findViewById(R.id.createDate);
			hold.clubAddress = (TextView) view.findViewById(R.id.clubAddress);
			hold.sportType = (TextView) view.findViewById(R.id.sportType);
			view.setTag(hold);
		}else{
			hold = (ViewHolder) view.getTag();
		}
		ClubInfo info = list.get(position);
		// Loads asynchronously through the shared ImageLoader singleton with the app's default
		// display options.
		ImageLoader.getInstance()
		.displayImage(info.smallPicPath,hold.head,MyValueFix.optionsDefault);
		hold.clubName.setText(info.clubName);
		// Values other than 1, 2 and 3 leave createDate untouched here.
		if (1 == actRelType) {
			hold.createDate.setText("创建时间：" + info.showDate);
		} else if (2 == actRelType) {
			hold.createDate.setText("加入时间：" + info.showDate);
		} else if (3 == actRelType) {
			hold.createDate.setText("加入时间：" + info.showDate);
		}
		 // Several sports separated by spaces are shortened to the first one plus "...". For
		 // example, "tennis swimming golf" shows "tennis...". A value with no space is shown as
		 // is.
		 if (info.sportType.contains(" ")) {
			 String sportType = info.sportType.split(" ")[0];
			 hold.sportType.setText(sportType + "...");
		 }else{
			 hold.sportType.setText(info.sportType);
		 }
		// The address gets a fixed prefix label; the other fields are set without one.
		hold.clubAddress.setText("地址：" + info.address);
		return view;
	}
	/**
	 * Holds the looked-up views of one row so that recycled rows skip findViewById.
	 */
	class ViewHolder{
		ImageView head;
		TextView clubName;
		TextView createDate;
		TextView sportType;
		TextView clubAddress;
	}
}
