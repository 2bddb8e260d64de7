/*
 * Click handler for the top button in PrivateRules that flips the requested orientation between
 * landscape and portrait.
 */
package com.obdeno.mdschool.activity.base;

import android.content.pm.ActivityInfo;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.ViewBinder;

class OrientationToggleListener implements View.OnClickListener {
  final PrivateRules activity;

  OrientationToggleListener(PrivateRules a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    // The label names the orientation the next click switches to: leaving landscape shows 横屏 and
    // leaving portrait shows 竖屏, matching what FullScreenChromeClient sets.
    if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
      ViewBinder.bindView(activity.findViewById(R.id.top_button), "横屏");
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      ViewBinder.bindView(activity.findViewById(R.id.top_button), "竖屏");
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }
}
