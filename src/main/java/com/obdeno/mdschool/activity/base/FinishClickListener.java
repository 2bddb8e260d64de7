/*
 * Click handler that finishes the PopularitryTitleActivity holding it; it is wired to the title
 * bar's back layout.
 */
package com.obdeno.mdschool.activity.base;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
  final PopularitryTitleActivity activity;

  FinishClickListener(PopularitryTitleActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
