/*
 * Opens the order detail screen for one row, passing the order and the adapter's pay type list as
 * Serializable extras.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.MyOrderFormDetailActivity;

import java.io.Serializable;

class OrderDetailClickListener implements View.OnClickListener {

	final MyOrderAdapter adapter;
	final int position;

	OrderDetailClickListener(MyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// When the adapter hides statuses, clicks do nothing. Both casts need the runtime objects
		// to implement Serializable.
		if (!adapter.hideStatus) {
			Intent intent = new Intent(adapter.context,
					MyOrderFormDetailActivity.class);// 我的订单详情
			intent.putExtra("orderList",
					(Serializable) adapter.orders.get(position));
			intent.putExtra("payTypeList", (Serializable) adapter.payTypes);
			adapter.context.startActivity(intent);
		}
	}

}
