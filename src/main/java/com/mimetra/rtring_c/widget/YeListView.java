package com.mimetra.rtring_c.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list of the nearby-people screen. */
public class YeListView extends ListView {
	public YeListView(Context context, AttributeSet attrs) { super(context, attrs); }
}
