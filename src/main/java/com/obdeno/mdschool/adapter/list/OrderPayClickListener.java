/*
 * Starts the payment screen for a pending order with its total amount, book number, remaining
 * payment seconds and the adapter's pay type list.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;

import java.io.Serializable;

/**
 * 点击去付款
 * */
class OrderPayClickListener implements View.OnClickListener {

	final MyOrderAdapter adapter;
	final int position;

	OrderPayClickListener(MyOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,
				VenuesPaymentActivity.class);
		intent.putExtra("totalAmount", adapter.orders.get(position)
				.getTotalAmount());
		intent.putExtra("bookNumber", adapter.orders.get(position)
				.getBookNumber());
		// remainingTime is computed from bookDate at click time, so it shrinks the later the
		// button is pressed; computeRemainingTime holds the 300-second window.
		intent.putExtra("remainingTime", adapter.computeRemainingTime(adapter.orders.get(position).getBookDate()));
				adapter.computeRemainingTime(adapter.orders.get(position)
				.getBookDate());
		intent.putExtra("payTypeList", (Serializable) adapter.payTypes);
		adapter.context.startActivity(intent);
	}

}
