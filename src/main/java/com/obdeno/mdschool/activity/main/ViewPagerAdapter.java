package com.obdeno.mdschool.activity.main;

import android.view.View;

import com.obdeno.mdschool.adapter.main.HotSpotViewPageAdapter;

import java.util.List;

/** Pages of the home banner: one view a page. */
class ViewPagerAdapter extends HotSpotViewPageAdapter {
	ViewPagerAdapter(List<? extends View> views) {
		super(views);
	}
}
