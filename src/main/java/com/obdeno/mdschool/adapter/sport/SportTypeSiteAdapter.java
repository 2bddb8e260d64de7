/*
 * Shows sport choices as a checkable list whose checked state lives in each item's visible flag,
 * redrawing all rows after every click. The item named "其它" becomes a free-text row: typed text is
 * written into that item's name, and otherPosition remembers the row so it keeps the free-text
 * layout after the rename. In radio mode a click checks just that item; in multi mode at most
 * three items stay checked and a toast refuses more. getCheckedId, getNewCheckedId and
 * getCheckName report the selection from the flags and the typed text.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.util.AbStrUtil;
import com.obdeno.mdschool.view.CustomToast;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SportTypeSiteAdapter extends BaseAdapter {

	private Context mContext;
	private List<SportProjectList> codemxList;
	private boolean isRadio = true;
	private LayoutInflater mLayoutInflater;
	/**
	 * Field of the most recently built free-text row; its text is read by getCheckedId and
	 * getCheckName.
	 */
	EditText otherE;
	/**
	 * Index of the free-text row, -1 until a "其它" row is first built. getView sets it and
	 * getCheckName uses it to skip that item's own name.
	 */
	int otherPosition = -1;

	public SportTypeSiteAdapter(Context context,
			List<SportProjectList> codemxList, boolean isRadio) {
		this.mContext = context;
		this.codemxList = codemxList;
		this.isRadio = isRadio;
		mLayoutInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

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
		// A new view is inflated on each call and convertView is not reused.
		View view = null;
		// The item named "其它" gets the free-text layout, and keeps it once typed text has
		// renamed it. All others use the site row layout.
		if (codemxList.get(position).prosetName.equals("其它") || position == otherPosition) {
			view = mLayoutInflater.inflate(R.layout.sport_item_type_pop_other,
					null);
			view.setTag("other");
			otherPosition = position;
			// Every rebuild swaps in the new row's field and attaches a new watcher bound to this
			// position.
			otherE = (EditText) view.findViewById(R.id.content);
			// Prefills with the item's name unless it still reads "其它". The watcher is attached
			// only after this, so prefilling does not write back into the item.
			otherE.setText(codemxList.get(mPosition).prosetName.equals("其它") ? ""
					: codemxList.get(mPosition).prosetName);
			otherE.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
					// Empty text is not stored, so clearing the field leaves the last non-empty
					// name on the item.
					if (!AbStrUtil.isEmpty(s + "")) {
						codemxList.get(mPosition).setProsetName(s + "");
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText("其它");
		} else {
			view = mLayoutInflater.inflate(R.layout.sport_item_type_site, null);
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText(codemxList.get(position).prosetName);
		}
		final ImageView checkI = (ImageView) view.findViewById(R.id.check);
		if (codemxList.get(position).isVisible()) {
			// The checked state is drawn by swapping the icon's background drawable, not by hiding
			// the icon.
			checkI.setBackgroundResource(R.drawable.sport_type_site_check);
		} else {
			checkI.setBackgroundResource(R.drawable.sport_type_site);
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
					// Starts at 1 so the count includes the click being made. With 2 items checked
					// it reaches 3 and the click toggles; with 3 checked it reaches 4, and only an
					// already checked item may be unchecked.
					int visibleNum = 1;
					for (int i = 0; i < codemxList.size(); i++) {
						if (codemxList.get(i).isVisible()) {
							visibleNum++;
						}
					}

					// at most three items may be checked; only unchecking is allowed beyond that
					if (visibleNum > 3) {
						// A checked item is unchecked here; an unchecked one gets the toast and
						// its flag stays false.
						if (codemxList.get(mPosition).isVisible()) {
							codemxList.get(mPosition).setVisible(!codemxList.get(mPosition).isVisible());
						} else {
							CustomToast.getInstance(mContext).showToast(
									"不能再选择更多了");
						}
					} else {
						codemxList.get(mPosition).setVisible(
								codemxList.get(mPosition).isVisible() ? false
										: true);
					}

				}

				// Redraws the list so icons follow the changed flags.
				notifyDataSetChanged();
			}
		});
		return view;
	}

	/**
	 * Returns each checked item's non-empty code in single quotes, plus the last list item's code
	 * when text was typed; null without a list.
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
	 * Returns the code of the last checked item in list order that has a non-empty code, an empty
	 * string if none is checked, or null without a list. In radio mode a click leaves exactly one
	 * item checked, so this is that item's code.
	 */
	public String getNewCheckedId() {
		if (codemxList != null) {
			String codelist = "";
			Iterator<SportProjectList> i = codemxList.iterator();
			while (i.hasNext()) {
				SportProjectList codemxEntity = i.next();
				if (codemxEntity.isVisible()) {
					if (codemxEntity.prosetCode != null
							&& !TextUtils.isEmpty(codemxEntity.prosetCode)) {
						codelist = codemxEntity.prosetCode;
					}
				}

			}
			return codelist;
		} else {
			return null;
		}
	}

	/**
	 * Joins with commas the names of checked items that have a non-empty code, skipping the item
	 * at otherPosition, then appends the typed text. The free-text choice is therefore named once,
	 * from the field, rather than also from the item's renamed name.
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
						if (codemxList.indexOf(codemxEntity) != otherPosition) {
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
}
