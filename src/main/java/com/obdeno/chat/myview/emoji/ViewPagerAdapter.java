package com.obdeno.chat.myview.emoji;

import android.view.View;

import com.obdeno.mdschool.adapter.main.HotSpotViewPageAdapter;

import java.util.List;

/** Pages made of the given views, in order. */
public class ViewPagerAdapter extends HotSpotViewPageAdapter {
    public ViewPagerAdapter(List<View> views) {
        super(views);
    }
}
