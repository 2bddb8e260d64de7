/*
 * Forwards clicks on the title bar's right button to the activity's onClick_E, so subclasses
 * handle them by overriding that method.
 */
package com.obdeno.mdschool.activity.base;

import android.view.View;

class TitleRightClickListener implements View.OnClickListener {
  final PopularitryTitleActivity activity;

  TitleRightClickListener(PopularitryTitleActivity a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    activity.onClick_E(v);
  }
}
