/*
 * Shows sport types as a checkable list, keeping each row's checked state in the item's visible
 * flag and redrawing every row from those flags after each click. getView builds a fresh row for
 * each item: the item named "其它" gets a row with a free-text field, the others a plain row, and
 * "类型不限" is tagged as the select-all choice. In radio mode a click leaves only that item checked;
 * otherwise "类型不限" and the other choices exclude each other. getCheckedId and getCheckName read
 * the flags plus the typed text to report the selection.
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

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SportTypePopAdapter extends BaseAdapter {

	Context mcontext;
	private List<SportProjectList> codemxList;
	private boolean isShowOther;
	private boolean isRadio = true;
	LayoutInflater mLayoutInflater;
	/**
	 * Free-text field of the most recently built "其它" row; the getters read its text, so non-empty
	 * text counts as part of the selection.
	 */
	EditText otherE;

	public SportTypePopAdapter(Context context,
			List<SportProjectList> codemxList, boolean isShowOther,
			boolean isRadio) {
		mcontext = context;
		this.codemxList = codemxList;
		this.isShowOther = isShowOther;
		this.isRadio = isRadio;
		mLayoutInflater = LayoutInflater.from(mcontext);
	}

	@Override
	public int getCount() {
		// A null list shows no rows instead of failing.
		return codemxList == null ? 0 : codemxList.size();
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
		final int mPosition = position;
		// A new row is inflated on every call and convertView is not reused, so each redraw
		// recreates every row and its click listener.
		View view = null;
		if (codemxList.get(position).prosetName.equals("其它")) {
			view = mLayoutInflater.inflate(R.layout.sport_item_type_pop_other,
					null);
			// The tag is how onClick tells row kinds apart: "other", "all" or "normal".
			view.setTag("other");
			// otherE always refers to the field of the last "其它" row built, and that field
			// takes over the text of the previous field each time the row is rebuilt.
			String oldText = otherE == null ? "" : otherE.getText().toString();
			otherE = (EditText) view.findViewById(R.id.content);
			otherE.setText(oldText);
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText("其它");
		} else {
			view = mLayoutInflater.inflate(R.layout.sport_item_type_pop, null);
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText(codemxList.get(position).prosetName);
			if (codemxList.get(position).prosetName.equals("类型不限")) {
				view.setTag("all");
			} else {
				view.setTag("normal");
			}
		}
		// The icon's visibility mirrors the item's flag, and the multi-select branch reads it back
		// to decide the toggle.
		final ImageView checkI = (ImageView) view.findViewById(R.id.check);
		if (codemxList.get(position).isVisible()) {
			checkI.setVisibility(View.VISIBLE);
		} else {
			checkI.setVisibility(View.GONE);
		}

		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isRadio) {
					for (int i = 0; i < codemxList.size(); i++) {
						if (i == mPosition) {
							codemxList.get(i).setVisible(true);
						} else {
							codemxList.get(i).setVisible(false);
						}
					}
				} else {
					// Picking "类型不限" wipes the typed text and every check before its own toggle,
					// so it ends up the only checked item; picking anything else only unchecks
					// "类型不限".
					if (v.getTag().equals("all")) {
						cleanText();
						cleanOtherCheck();
					} else {
						cleanTypeAll();
					}
					// Toggles against the icon as drawn. For example, clicking an unchecked "类型不限"
					// clears all flags, then sets its own flag to true.
					codemxList.get(mPosition).setVisible(
							checkI.getVisibility() == View.VISIBLE ? false
									: true);
				}

				// Redraws the list so every row picks up the changed flags.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	// 清除全部选中
	private void cleanOtherCheck() {
		Iterator<SportProjectList> i = codemxList.iterator();
		while (i.hasNext()) {
			SportProjectList code = i.next();
			code.setVisible(false);
		}
	}

	// 清除类型不限选中
	private void cleanTypeAll() {
		Iterator<SportProjectList> i = codemxList.iterator();
		while (i.hasNext()) {
			SportProjectList code = i.next();
			if (code.prosetName.equals("类型不限")) {
				code.setVisible(false);
			}
		}
	}

	/**
	 * Empties the typed text and gives the item coded "1011" back the name "其它", so getView again
	 * picks the free-text layout for it.
	 */
	private void cleanText() {
		if (otherE != null) {
			otherE.setText("");
		}
		Iterator<SportProjectList> i = codemxList.iterator();
		while (i.hasNext()) {
			SportProjectList code = i.next();
			if ("1011".equals(code.prosetCode)) {
				code.setProsetName("其它");
			}
		}
	}

	/**
	 * Returns each checked item's non-empty code wrapped in single quotes, so a code ABC becomes
	 * 'ABC'. If text was typed, the code of the last list item is added as well. Returns null when
	 * there is no list.
	 */
	public List<String> getCheckedId() {
		if (codemxList != null) {
			List<String> codelist = new ArrayList<String>();
			Iterator<SportProjectList> i = codemxList.iterator();
			while (i.hasNext()) {
				SportProjectList codemxEntity = i.next();
				if (codemxEntity.isVisible()) {
					if (codemxEntity.prosetCode != null
							&& !TextUtils.isEmpty(codemxEntity.prosetCode)) {
						codelist.add("'" + codemxEntity.prosetCode + "'");
					}
				}

			}
			if (otherE != null
					&& !TextUtils.isEmpty(otherE.getText().toString())) {
				codelist.add("'" + codemxList.get(codemxList.size() - 1).prosetCode + "'");
			}
			return codelist;
		} else {
			return null;
		}
	}

	/**
	 * Joins with commas the names of checked items that have a non-empty code, leaving out "其它"
	 * itself and appending the typed text instead. For example, checked A and B plus typed C give
	 * "A,B,C".
	 */
	public String getCheckName() {
		if (codemxList != null) {
			StringBuffer sb = new StringBuffer();
			Iterator<SportProjectList> i = codemxList.iterator();
			while (i.hasNext()) {
				SportProjectList codemxEntity = i.next();
				if (codemxEntity.isVisible()) {
					if (codemxEntity.prosetCode != null
							&& !TextUtils.isEmpty(codemxEntity.prosetCode)) {
						if (!codemxEntity.prosetName.equals("其它")) {
							if (sb.length() == 0) {
								sb.append(codemxEntity.prosetName);
							} else {
								sb.append("," + codemxEntity.prosetName);
							}
						}
					}
				}
			}
			if (otherE != null
					&& !TextUtils.isEmpty(otherE.getText().toString())) {
				if (sb.length() == 0) {
					sb.append(otherE.getText().toString());
				} else {
					sb.append("," + otherE.getText().toString());
				}
			}
			return sb.toString();
		} else {
			return null;
		}
	}

	/**
	 * Text of the last built free-text row, or an empty string if no such row has been built yet.
	 */
	public String getOtherName() {
		return otherE == null ? "" : otherE.getText().toString();
	}
}
