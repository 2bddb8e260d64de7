/*
 * Helpers for sizing a list view to its content and for hiding the soft keyboard.
 */
package com.obdeno.mdschool.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

/***
 * 视图辅助方法
 */
public class ViewUtil {
    /**
     * Sets the list height to the sum of its rows' heights plus the dividers between them, e.g.
     * three 100 px rows and a 2 px divider give 304. Each row is built fresh and measured with
     * measure(0, 0), an unspecified spec both ways. A list with no adapter keeps its height.
     */
    public static void setListViewHeight(ListView required) {
        ListAdapter adapter = required.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, required);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = required.getLayoutParams();
        params.height = totalHeight
                + (required.getDividerHeight() * (adapter.getCount() - 1));
        required.setLayoutParams(params);
    }
    
    
    /**
     * 隐藏键盘
     * @param context
     * @param view
     */
    public static void hideKeyboard(Context context, View view){
    	InputMethodManager manager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// view must be attached, because its window token names the window whose keyboard is
		// hidden.
		manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
    
}
