/*
 * Shows sport projects whose visible flag marks them as selected, drawing a check icon on those
 * rows. A SportProjectClickListener on each row changes the flags on tap, then refreshes the list.
 * When singleSelect is set exactly one project stays selected; otherwise several may be selected
 * up to a limit.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.SportProjectList;

import java.util.List;

public class SportProjectAdapter extends BaseAdapter {

	Context context;
	
	List<SportProjectList> projects;
	
	LayoutInflater inflater;
	
	private boolean selectable;
	
	boolean singleSelect = true;

	
	public SportProjectAdapter(Context context, List<SportProjectList> projects, boolean selectable, boolean singleSelect) {
		this.context = context;
		this.projects = projects;
		this.selectable = selectable;
		this.singleSelect = singleSelect;
		inflater = LayoutInflater.from(this.context);
	}
	
	
	
	@Override
	public int getCount() {
		// A null project list reads as empty.
		return projects == null ? 0 : projects.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.sport_item_type_pop, null);
		TextView textView = (TextView) view.findViewById(R.id.name);
		textView.setText(projects.get(position).prosetName);
		ImageView checkView = (ImageView) view.findViewById(R.id.check);
		// The project's visible flag is the selection state; it only drives the check icon here.
		if (projects.get(position).isVisible()) {
			checkView.setVisibility(View.VISIBLE);
		} else {
			checkView.setVisibility(View.GONE);
		}
		view.setOnClickListener(new SportProjectClickListener(this, position));
		return view;
	}
	
	
}
