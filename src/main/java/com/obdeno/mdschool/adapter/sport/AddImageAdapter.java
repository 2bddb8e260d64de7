/*
 * Backs a grid of picked images that always ends with one extra cell showing a fixed add-image
 * drawable. Bitmaps passed to addBitmap appear before that cell. Each image cell gets a remove
 * icon whose RemoveImageListener deletes the entry at that position from both paths and bitmaps,
 * then refreshes the adapter.
 */
package com.obdeno.mdschool.adapter.sport;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.List;

public class AddImageAdapter extends BaseAdapter {

	Activity activity;

	List<Bitmap> bitmaps;

	List<String> paths;

	public AddImageAdapter(Activity activity, List<String> paths) {
		this.activity = activity;
		bitmaps = new ArrayList<Bitmap>();
		inflater = LayoutInflater.from(activity);
		this.paths = paths;
	}

	LayoutInflater inflater;

	// 最后一项为添加图片按钮
	@Override
	public int getCount() {
		// With three bitmaps the count is 4: positions 0 to 2 show images and position 3 is the
		// add cell.
		return bitmaps == null ? 1 : bitmaps.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void addBitmap(Bitmap bitmap) {
		bitmaps.add(bitmap);
		notifyDataSetChanged();
	}

	public List<Bitmap> getBitmaps() {
		return bitmaps;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.addimage_item, null);
		}
		ImageView imageView = (ImageView) convertView
				.findViewById(R.id.imageView);
		ImageView remove = (ImageView) convertView.findViewById(R.id.remove);
		// The trailing add cell has no bitmap to delete, so its remove icon is hidden. Both
		// branches set visibility so a reused view never keeps the other state.
		if (position == bitmaps.size()) {
			remove.setVisibility(View.GONE);
		} else {
			remove.setVisibility(View.VISIBLE);
		}
		remove.setOnClickListener(new RemoveImageListener(this, position));
		if (position == getCount() - 1) {
			imageView.setImageResource(R.drawable.hongdong_54);
		} else {
			imageView.setImageBitmap(bitmaps.get(position));
		}
		return convertView;
	}

}
