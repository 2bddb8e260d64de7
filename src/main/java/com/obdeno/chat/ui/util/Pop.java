/*
 * Builds a horizontal row of TextViews, one per label. It wraps the row in a focusable
 * PopupWindow, gives that window to the listener, and shows it just above the anchor.
 */
package com.obdeno.chat.ui.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdeno.chat.ui.listener.PopListener;

/**
 * The long-press menu over a chat bubble: one button per label, its tag the label, in a row above
 * the bubble (to its left for received messages).
 */
public class Pop {
	private static final Pop instance = new Pop();

	public static Pop getInstance() {
		return instance;
	}

	public PopupWindow openPopupwin(Context context, View anchor, String[] labels, boolean left, PopListener listener) {
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setBackgroundColor(0xEE333333);
		for (String label : labels) {
			TextView b = new TextView(context);
			b.setText(label);
			// The tag lets the shared listener tell which label was tapped.
			b.setTag(label);
			b.setTextColor(0xFFFFFFFF);
			b.setPadding(24, 12, 24, 12);
			b.setOnClickListener(listener);
			row.addView(b);
		}
		PopupWindow pop = new PopupWindow(row, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable lets taps outside the window dismiss it.
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setOutsideTouchable(true);
		// The listener gets the window before it is shown, so a tap on a label can close it.
		listener.bindPop(pop);
		int[] at = new int[2];
		anchor.getLocationOnScreen(at);
		// On the left it uses the anchor's screen x; on the right it aligns to the screen's right
		// edge. y is 60 px above the anchor's top, clamped at 0: for an anchor at y 40, that gives
		// 0.
		pop.showAtLocation(anchor, Gravity.TOP | (left ? Gravity.LEFT : Gravity.RIGHT), left ? at[0] : 0, Math.max(0, at[1] - 60));
		return pop;
	}
}
