/*
 * Shows SortModel rows grouped by first letter, with a letter header above the first row of each
 * group, and answers SectionIndexer lookups for letter navigation. A section is the character code
 * of a row's first letter. A header appears where getPositionForSection finds that row to be the
 * group's first.
 */
package com.obdeno.mdschool.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.search.SortModel;

import java.util.List;
import java.util.Locale;

@SuppressWarnings("unused")
public class SortAdapter extends BaseAdapter implements SectionIndexer {
	private List<SortModel> models = null;
	private Context context;
	/**
	 * "1" shows each model's getName, and any other value shows getOrgName.
	 */
	private String displayMode;

	public SortAdapter(Context context ) {
		this.context = context;
	}

	/**
	 * 设置显示数据
	 */
	public void setData(List<SortModel> models, String mode) {
		// Keeps the caller's list by reference and does not notify, while updateData swaps the
		// list and refreshes. One of them must run before the adapter is used, because getCount
		// reads models without a null check.
		this.models = models;
		displayMode = mode;
	}

	public void updateData(List<SortModel> models) {
		this.models = models;
		notifyDataSetChanged();
	}

	public int getCount() {
		return models.size();
	}

	public Object getItem(int position) {
		return models.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		final SortModel mContent = models.get(position);
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item_sort_listview, arg2, false);
			viewHolder.nameText = (TextView) view.findViewById(R.id.title);
			viewHolder.letterText = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		int section = getSectionForPosition(position);

		// The header shows only on the first row carrying that letter, so the list must be ordered
		// by letter for each group's rows to sit together. For example, rows "A","A","B" give
		// sections 65, 65, 66: positions 0 and 2 are their section's first row and show a header,
		// but position 1 does not.
		if (position == getPositionForSection(section)) {
			viewHolder.letterText.setVisibility(View.VISIBLE);
			viewHolder.letterText.setText(mContent.getFirstLetter());
		} else {
			viewHolder.letterText.setVisibility(View.GONE);
		}

		// displayMode must be set through setData first, or equals throws.
		if (displayMode.equals("1"))
			viewHolder.nameText.setText(models.get(position).getName());
		else
			viewHolder.nameText.setText(models.get(position).getOrgName());

		return view;

	}

	final static class ViewHolder {
		TextView letterText;
		TextView nameText;
	}

	public int getSectionForPosition(int position) {
		return models.get(position).getFirstLetter().charAt(0);
	}

	/**
	 * Linear scan for the first row whose upper-cased first letter equals the section code;
	 * returns -1 when no row has it.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = models.get(i).getFirstLetter();
			char firstChar = sortStr.toUpperCase(Locale.getDefault()).charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	public Object[] getSections() {
		return null;
	}
}
