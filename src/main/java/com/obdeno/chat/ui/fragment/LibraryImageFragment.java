/*
 * Shows the files of one folder as a three-column grid of check boxes, each with the file's
 * thumbnail as its background. Ticked paths collect in selected, and the send button posts a copy
 * of them. isPic chooses between decoding the file as a picture and making a video thumbnail.
 * refreshFragment swaps the folder and clears the ticks.
 */
package com.obdeno.chat.ui.fragment;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obdeno.chat.ui.view.piclibrary.FileTraversal;

import java.util.ArrayList;

/**
 * The media picker's second page: the files of one folder with a tick each; "发送" hands the ticked
 * paths to the screen's handler as message 25.
 */
public class LibraryImageFragment extends Fragment {
	private boolean isPic = true;
	private Handler handler;
	/**
	 * Starts as an empty folder, so the grid shows nothing until refreshFragment is called.
	 */
	private FileTraversal folder = new FileTraversal();
	/**
	 * Ticked paths in the order they were ticked, each held once.
	 */
	private final ArrayList<String> selected = new ArrayList<String>();

	public void setIsPIc(boolean isPic) {
		this.isPic = isPic;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	/**
	 * The grid adapter reads this field on every call, so the new folder shows when the grid next
	 * asks for views.
	 */
	public void refreshFragment(FileTraversal folder) {
		this.folder = folder;
		selected.clear();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout page = new LinearLayout(getActivity());
		page.setOrientation(LinearLayout.VERTICAL);
		Button send = new Button(getActivity());
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Nothing is sent when no file is ticked or no handler is set. A copy is sent, so
				// later ticks do not change the list the receiver holds.
				if (!selected.isEmpty() && handler != null)
					handler.obtainMessage(25, new ArrayList<String>(selected)).sendToTarget();
			}
		});
		GridView grid = new GridView(getActivity());
		grid.setNumColumns(3);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() { return folder.filecontent.size(); }
			public Object getItem(int position) { return folder.filecontent.get(position); }
			public long getItemId(int position) { return position; }
			public View getView(int position, View convertView, ViewGroup parent) {
				final String path = folder.filecontent.get(position);
				// A new CheckBox is built for every position; convertView is not reused.
				CheckBox box = new CheckBox(getActivity());
				// Pictures are decoded from the file and videos get a MINI_KIND thumbnail; when
				// the result is null, the box keeps its plain look.
				Bitmap thumb = isPic ? BitmapFactory.decodeFile(path)
						: ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
				if (thumb != null)
					box.setBackground(new android.graphics.drawable.BitmapDrawable(getResources(), thumb));
				// The tick is restored before the listener is attached, so the restore does not
				// add the path again.
				box.setChecked(selected.contains(path));
				box.setOnCheckedChangeListener((b, checked) -> {
					if (checked && !selected.contains(path)) selected.add(path);
					else if (!checked) selected.remove(path);
				});
				return box;
			}
		});
		page.addView(send);
		// Height 0 with weight 1 gives the grid all the space below the button.
		page.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		return page;
	}
}
