/*
 * Forwards a click on the order title to openSourceDetail, the same action the title icon
 * triggers.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

/**
 * 点击订单图片或名称进入详情界面
 * */
class OrderTitleClickListener implements View.OnClickListener {

	final MyOrderAdapter adapter;
	final int position;

	OrderTitleClickListener(MyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.openSourceDetail(position);
	}

}
