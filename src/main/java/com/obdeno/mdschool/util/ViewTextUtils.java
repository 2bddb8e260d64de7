package com.obdeno.mdschool.util;

import android.view.View;
import android.widget.TextView;

/** Sets the text of a looked-up view when it is a TextView. */
public class ViewTextUtils {
	public static void setText(View view, CharSequence text) {
		if (view instanceof TextView) ((TextView) view).setText(text);
	}
}
