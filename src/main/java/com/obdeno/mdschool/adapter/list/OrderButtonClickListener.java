/*
 * Maps the order at the captured position to an adapter action by its book status. "1" requests an
 * order action, "2" and "8" cancel, and "4", "5" and "9" request removal; every other status,
 * including "3" and "6", does nothing.
 */
package com.obdeno.mdschool.adapter.list;

import android.view.View;

import com.obdeno.mdschool.model.my.MyOrder;

class OrderButtonClickListener implements View.OnClickListener {
	final MyOrderAdapter adapter;
	final int position;

	OrderButtonClickListener(MyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * 按订单状态处理按钮点击，状态3和6不做处理
	 */
	@Override
	public void onClick(View v) {
		// The order is looked up on each click, not at bind time, so the position must still be
		// valid in adapter.orders when the button is tapped.
		if (adapter.orders.get(position).getBookStatus().equals("1")) {
			adapter.requestOrderAction(adapter.orders.get(position));
		} else if (adapter.orders.get(position).getBookStatus().equals("2")) {

			adapter.cancelOrder(adapter.orders.get(position));

		} else if (adapter.orders.get(position).getBookStatus().equals("3")) {

		} else if (adapter.orders.get(position).getBookStatus().equals("4")) {

			adapter.requestOrderRemoval(adapter.orders.get(position));

		} else if (adapter.orders.get(position).getBookStatus().equals("5")) {

			adapter.requestOrderRemoval(adapter.orders.get(position));

		} else if (adapter.orders.get(position).getBookStatus().equals("6")) {

		} else if (adapter.orders.get(position).getBookStatus().equals("8")) {

			adapter.cancelOrder(adapter.orders.get(position));

		} else if (adapter.orders.get(position).getBookStatus().equals("9")) {

			adapter.requestOrderRemoval(adapter.orders.get(position));

		}
	}
}
