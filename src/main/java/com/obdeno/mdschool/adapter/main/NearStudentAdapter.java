/*
 * Grid adapter that shows an avatar and a nickname for each nearby-user record. It reuses recycled
 * cells through a holder stored in the view tag. Each avatar gets a NearStudentClickListener,
 * which reads this adapter's context and items fields to open that user's page.
 */
package com.obdeno.mdschool.adapter.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.meetwalk.model.NearSportManInfo;

import java.util.List;

public class NearStudentAdapter extends BaseAdapter {
	 private LayoutInflater inflater;
	Context context;
	List<NearSportManInfo> items;
	public NearStudentAdapter(Context context,List<NearSportManInfo> items) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an id matches the same record only while the list
		// order stays unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NearStudentViewHolder holder = null;
		// A null convertView means no recycled cell is available, so a cell is inflated and its
		// child views are looked up once and cached in the tag.
		if(convertView == null){
			holder = new NearStudentViewHolder();
			convertView = inflater.inflate(R.layout.discovery_near_student_grid_item, parent, false);
			holder.avatar = (RoundImageView) convertView.findViewById(R.id.near_student_head);
			holder.name = (TextView) convertView.findViewById(R.id.near_student_name);
			convertView.setTag(holder);
		}else{
			holder = (NearStudentViewHolder) convertView.getTag();
		}
		ViewBinder.bindView(holder.avatar,items.get(position).getImgUrl());
		holder.name.setText(items.get(position).getNickName());
		// A fresh listener is set on every bind because a recycled cell may last have shown a
		// different position.
		holder.avatar.setOnClickListener(new NearStudentClickListener(this, position));
		return convertView;
	}
	
	private static class NearStudentViewHolder{
		private RoundImageView avatar;
		private TextView name;
	}

}
