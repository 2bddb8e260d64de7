package com.obdeno.chat.myview;

import android.content.Context;
import android.util.AttributeSet;

/** The chat contact lists' letter bar: the app's SideBar. */
public class SideBar extends com.obdeno.mdschool.view.SideBar {
    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
