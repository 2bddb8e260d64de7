/*
 * Lists sport projects as checkable rows in a popup, using each item's visible flag as its checked
 * state. A click changes the flags in the shared list and calls notifyDataSetChanged, which
 * redraws every row's check mark from those flags. Radio mode keeps only the clicked item checked;
 * otherwise up to three items may be checked.
 */
package com.obdeno.mdschool.adapter.sport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.view.CustomToast;

import java.util.List;

public class SportTypeAdapter extends BaseAdapter {

	Context mcontext;

	LayoutInflater mLayoutInflater;

	private List<SportProjectList> codemxList;

	private boolean isShowOther, isRadio=true;

	EditText otherE;

	public SportTypeAdapter(Context context, List<SportProjectList> codemxList, boolean isShowOther, boolean isRadio) {
		mcontext = context;
		this.codemxList = codemxList;

		this.isShowOther = isShowOther;

		this.isRadio = isRadio;

		mLayoutInflater = LayoutInflater.from(mcontext);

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
	public View getView(final int position, View view, ViewGroup parent) {
		final int mPosition = position;

		// A new row is inflated on every call and the recycled view is not used, so each row's
		// check icon and listener come only from the list state.
		View convertView = mLayoutInflater.inflate(R.layout.sport_item_type_pop, null);
		TextView name = (TextView) convertView.findViewById(R.id.name);


		name.setText(codemxList.get(position).prosetName);


		final ImageView checkI = (ImageView) convertView.findViewById(R.id.check);

		if (codemxList.get(position).isVisible()) {
			checkI.setVisibility(View.VISIBLE);
		} else {
			checkI.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Clicking sets the clicked item and clears all others, even when it was already
				// checked.
				if (isRadio) {
					for (int i = 0; i < codemxList.size(); i++) {
						if (i == mPosition) {
							codemxList.get(i).setVisible(true);
						} else {
							codemxList.get(i).setVisible(false);
						}
					}
				} else {
					// multi-select: at most three items may be checked
					int num = 1;
					// num starts at 1 and counts checked items, so it is one more than the checked
					// count. With three checked, num is 4: a checked item can still be unchecked,
					// but trying to check a fourth shows a toast. With two checked, num is 3 and
					// the click simply toggles.
					for (int i = 0; i < codemxList.size(); i++) {

						if (codemxList.get(i).isVisible()) {
							num++;
						}
					}

					if (num > 3) {

						if (codemxList.get(mPosition).isVisible()) {
							codemxList.get(mPosition).setVisible(!codemxList.get(mPosition).isVisible());
						} else {
							CustomToast.getInstance(mcontext).showToast("不能再选择更多了");
						}

					} else {
						codemxList.get(mPosition).setVisible(codemxList.get(mPosition).isVisible() ? false : true);
					}
				}

				notifyDataSetChanged();
			}
		});

		return convertView;
	}
}
