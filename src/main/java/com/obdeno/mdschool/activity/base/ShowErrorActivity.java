/*
 * Error screen with two choices, nonono and yesyesyes; both end by opening SplashScreenActivity,
 * and nonono first thanks the user with a toast.
 */
package com.obdeno.mdschool.activity.base;

import android.os.Bundle;
import android.widget.TextView;

import com.obdeno.mdschool.R;

public class ShowErrorActivity extends BaseActivity {

	TextView noButton;
	TextView yesButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.error_message);

		noButton = (TextView) findViewById(R.id.nonono);
		noButton.setOnClickListener(new ErrorThanksClickListener(this));
		yesButton = (TextView) findViewById(R.id.yesyesyes);
		yesButton.setOnClickListener(new ErrorRestartClickListener(this));
	}

	
}
