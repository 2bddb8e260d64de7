/*
 * Click handler for ShowErrorActivity's nonono button: it shows a thank-you toast, calls Gc() on
 * the activity and then opens SplashScreenActivity, the same path as the other button plus the
 * toast.
 */
package com.obdeno.mdschool.activity.base;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.SplashScreenActivity;
import com.obdeno.mdschool.view.ToastHelper;

class ErrorThanksClickListener implements View.OnClickListener {
  final ShowErrorActivity activity;

  ErrorThanksClickListener(ShowErrorActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
	ToastHelper.getInstance(activity).show("感谢协助！");
	activity.Gc();
	final Intent intent = new Intent(activity, SplashScreenActivity.class);
	activity.startActivity(intent);
  }
}
