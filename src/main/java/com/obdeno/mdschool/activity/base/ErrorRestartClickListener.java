/*
 * Click handler for ShowErrorActivity's yesyesyes button: it calls Gc() on the activity and then
 * starts SplashScreenActivity, so the app starts again from the splash screen.
 */
package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.SplashScreenActivity;

class ErrorRestartClickListener implements View.OnClickListener {
  final ShowErrorActivity activity;

  ErrorRestartClickListener(ShowErrorActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
	activity.Gc();
	final Intent intent = new Intent(activity, SplashScreenActivity.class);
	activity.startActivity(intent);
  }
}
