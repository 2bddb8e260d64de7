/*
 * Shows sport-site choices with a checkbox background per row. The row named 其它 becomes a text
 * field whose input renames that project through OtherTextWatcher. SportSiteClickListener updates
 * the visible flags on tap, and getSelectedCode and getSelectedNames later read those flags for
 * the caller. otherPosition and otherInput remember the editable row, so its typed name survives
 * later binds and is returned as a selected name.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.SportProjectList;

import java.util.List;

public class SportSiteAdapter extends BaseAdapter {

	Context context;
	
	/**
	 * The EditText of the most recently bound "other" row; getSelectedNames reads its text
	 * directly.
	 */
	EditText otherInput;
	
	/**
	 * Stays -1 until the "other" row is first bound.
	 */
	int otherPosition = -1;

	List<SportProjectList> projects;
	
	private LayoutInflater inflater;
	
	boolean singleSelect = true;

	
	public SportSiteAdapter(Context context, List<SportProjectList> projects, boolean singleSelect) {
		this.context = context;
		this.projects = projects;
		this.singleSelect = singleSelect;
		inflater = LayoutInflater.from(this.context);
	}
	
	@Override
	public int getCount() {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// A row with exactly this name gets the editable layout, tagged "other", and keeps it once
		// typed text has renamed it.
		if (projects.get(position).prosetName.equals("其它") || position == otherPosition) {
			view = inflater.inflate(R.layout.sport_item_type_pop_other, null);
			view.setTag("other");
			otherPosition = position;
			otherInput = (EditText) view.findViewById(R.id.content);
			otherInput.setText(projects.get(position).prosetName.equals("其它") ? "" : projects.get(position).prosetName);
			// setText runs before the watcher is attached, so filling the field does not write
			// back into the project. Every bind inflates a fresh EditText, so each field carries
			// only one watcher.
			otherInput.addTextChangedListener(new OtherTextWatcher(this, position));
			((TextView) view.findViewById(R.id.name)).setText("其它");
		} else {
			view = inflater.inflate(R.layout.sport_item_type_site, null);
			((TextView) view.findViewById(R.id.name)).setText(projects.get(position).prosetName);
		}
		ImageView checkView = (ImageView) view.findViewById(R.id.check);
		if (projects.get(position).isVisible()) {
			checkView.setBackgroundResource(R.drawable.sport_type_site_check);
		} else {
			checkView.setBackgroundResource(R.drawable.sport_type_site);
		}
		view.setOnClickListener(new SportSiteClickListener(this, position));
		return view;
	}
	
	/**
	 * Returns the code of the last selected project that has a non-empty code, "" when none
	 * qualifies, and null without a list. With selected codes "A" then "B" the result is "B".
	 */
	public String getSelectedCode() {
		if (projects == null) {
			return null;
		}
		String code = "";
		for (SportProjectList project : projects) {
			if (project.isVisible() && project.prosetCode != null&&!TextUtils.isEmpty(project.prosetCode)) {
				code = project.prosetCode;
			}
		}
		return code;
	}
	
	public String getSelectedNames() {
		if (projects == null) {
			return null;
		}
		StringBuffer buffer = new StringBuffer();
		for (SportProjectList project : projects) {
			// The "other" row is skipped by index here. Its entry comes from the input text
			// afterward, and that text is appended whenever it is non-empty.
			if (project.isVisible() && project.prosetCode != null&&!TextUtils.isEmpty(project.prosetCode)&&projects.indexOf(project) != otherPosition) {
				if (buffer.length() == 0) {
					buffer.append(project.prosetName);
				} else {
					buffer.append("," + project.prosetName);
				}
			}
		}
		// With "A" and "B" selected and "C" typed in the other field, the result is "A,B,C".
		if (otherInput != null&&!TextUtils.isEmpty(otherInput.getText().toString())) {
			if (buffer.length() == 0) {
				buffer.append(otherInput.getText().toString());
			} else {
				buffer.append("," + otherInput.getText().toString());
			}
		}
		return buffer.toString();
	}
}
