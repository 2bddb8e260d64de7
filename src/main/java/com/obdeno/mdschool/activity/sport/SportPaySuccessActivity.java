/*
 * Confirmation screen shown after paying for a sport activity, with two exits: one button just
 * finishes the screen, and the other opens the activity list in SportIndexPBLActivity and then
 * finishes.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.request.HttpRequester;

public class SportPaySuccessActivity extends BaseActivity implements View.OnClickListener {
	private View backButton;
	private View rightButton;
	private Button homeButton;
	private Button scanOtherButton;
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_pay_sucess);
		requester = new HttpRequester(this, bHandler, this);
		backButton = findViewById(R.id.back);
		rightButton = findViewById(R.id.rightButton);
		// INVISIBLE rather than GONE keeps the two header buttons' space in the layout while
		// hiding them.
		backButton.setVisibility(View.INVISIBLE);
		rightButton.setVisibility(View.INVISIBLE);
		homeButton = (Button) findViewById(R.id.btnBack);
		scanOtherButton = (Button) findViewById(R.id.scanOther);
		homeButton.setOnClickListener(this);
		scanOtherButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == homeButton) {
			this.finish();
		} else if (v == scanOtherButton) {
			Intent intent = new Intent(this, SportIndexPBLActivity.class);
			startActivity(intent);
			// Finishing after starting the list means pressing back from the list does not return
			// here.
			finish();
		}

	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int error_code, Object response, Object tag) {
		// Only delegates to BaseActivity; no result is handled here.
		super.onPostHandle(requestCode, obj, success, error_code, response, tag);
	}
}
