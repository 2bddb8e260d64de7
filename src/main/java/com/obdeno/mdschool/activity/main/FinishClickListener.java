/*
 * Click handler that finishes the ranking activity it was given, closing that screen.
 */
package com.obdeno.mdschool.activity.main;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
  final AllRankingActivity activity;

  FinishClickListener(AllRankingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    this.activity.finish();
  }
}
