package com.obdeno.chat.ui.adpater;

import android.view.View;

import com.obdeno.mdschool.adapter.main.HotSpotViewPageAdapter;

import java.util.List;

/** Pages of the chat's "more" panel: one prepared view per page. */
public class MoreMgrVPAdapter extends HotSpotViewPageAdapter {
	public MoreMgrVPAdapter(List<View> views) {
		super(views);
	}
}
