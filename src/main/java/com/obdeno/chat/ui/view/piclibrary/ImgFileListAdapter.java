/*
 * Shows one TextView per folder with its name and file count, reusing recycled TextViews.
 */
package com.obdeno.chat.ui.view.piclibrary;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/** The folders of the media library: name and number of files. */
public class ImgFileListAdapter extends BaseAdapter {
	private final Context context;
	private final List<FileTraversal> folders;

	public ImgFileListAdapter(Context context, List<FileTraversal> folders) {
		this.context = context;
		// The list is kept by reference, so changes to it appear after the adapter is notified.
		this.folders = folders;
	}

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		FileTraversal f = folders.get(position);
		// Example: a folder named Camera with 12 paths shows "Camera (12)".
		t.setText(f.filename + " (" + f.filecontent.size() + ")");
		// Padding is in raw pixels, not density-scaled.
		t.setPadding(30, 30, 30, 30);
		return t;
	}
}
