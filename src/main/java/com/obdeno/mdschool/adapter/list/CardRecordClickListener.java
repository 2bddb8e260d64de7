/*
 * Opens the card record screen from a card row; the intent carries no extras, so every row starts
 * the same screen.
 */
package com.obdeno.mdschool.adapter.list;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.wallet.CardRecordActivity;

class CardRecordClickListener implements View.OnClickListener {

	final MyCardAdapter adapter;

	CardRecordClickListener(MyCardAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context,CardRecordActivity.class);
		adapter.context.startActivity(intent);
	}

}
