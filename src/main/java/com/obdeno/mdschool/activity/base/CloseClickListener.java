/*
 * Click handler that finishes the PrivateRules screen it holds; it is wired to that screen's back
 * view.
 */
package com.obdeno.mdschool.activity.base;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
  final PrivateRules activity;

  CloseClickListener(PrivateRules a) {
    activity = a;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
}
