package com.obdeno.mdschool.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/** View helpers of the chat screens. */
public class Utils {
	/** Gives a grid inside a scrolling page the height of all its rows, so that none is cut off. */
	public static void setGridViewViewHeightBasedOnChildren(GridView grid) {
		ListAdapter adapter = grid.getAdapter();
		if (adapter == null)
			return;
		int columns = Math.max(1, grid.getNumColumns());
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, grid);
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			height += item.getMeasuredHeight() + grid.getVerticalSpacing();
		}
		ViewGroup.LayoutParams params = grid.getLayoutParams();
		params.height = height;
		grid.setLayoutParams(params);
	}
}
