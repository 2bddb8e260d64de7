/*
 * Binds a list of MyItemBean entries into rows inflated from my_fragment_item, showing each
 * entry's image resource and text. Rows reuse a ViewHold kept in the view tag. A separator image
 * ("add") is switched on or off per position as if the items were laid out three to a row.
 */
package com.obdeno.mdschool.adapter.my;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.model.my.MyItemBean;

import java.util.List;

public class MyAdapter extends BaseAdapter {
	private List<MyItemBean> list;
	Context mcontext;
	LayoutInflater mLayoutInflater;
	/**
	 * Holder of the row being bound. It is reset at the start of each getView call, so it only has
	 * meaning within that call.
	 */
	private ViewHold hold;

	public MyAdapter(Context context,List<MyItemBean> list){
		this.mcontext = context;
		this.list = list;
		mLayoutInflater = LayoutInflater.from(mcontext);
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		hold = null;
		if (convertView == null) {
			hold = new ViewHold();
			convertView = mLayoutInflater.inflate(R.layout.my_fragment_item,
					null);
			hold.imageView = (ImageView) convertView
					.findViewById(R.id.imageView);
			hold.textView = (TextView) convertView.findViewById(R.id.textView);
			hold.add = (ImageView) convertView.findViewById(R.id.add);
			hold.xdd = (ImageView) convertView.findViewById(R.id.xdd);
			// The layout's own visibility for the separator is remembered, so a recycled row can
			// be put back to it when its new position needs no separator.
			hold.addVisibility = hold.add.getVisibility();
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		hold.imageView.setBackgroundResource(list.get(position).getImageId());
		hold.textView.setText(list.get(position).getText());
		// separator only for items outside the last column and the last row
		if ((position + 1) % 3 != 0 && position < getCount() - 3) {
			// With 9 items, position 0 gives 1 % 3 = 1 and 0 < 6, so it gets the separator.
			// Position 2 gives 3 % 3 = 0, and position 6 fails 6 < 6, so both fall back to the
			// stored layout default.
			hold.add.setVisibility(View.VISIBLE);
		} else {
			hold.add.setVisibility(hold.addVisibility);
		}
		if (list.get(position).getText().equals("我的好友")){
		}
		return convertView;
	}

	class ViewHold {
		ImageView imageView;
		TextView textView;
		ImageView add;
		ImageView xdd;
		int addVisibility;
	}

}
