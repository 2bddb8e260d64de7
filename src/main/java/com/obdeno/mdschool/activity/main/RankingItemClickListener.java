package com.obdeno.mdschool.activity.main;

import android.view.View;
import android.widget.AdapterView;

/**
 * Item clicks on the ranking list are accepted and ignored.
 */
class RankingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AllRankingActivity activity;

  RankingItemClickListener(AllRankingActivity paramAllRankingActivity)
  {
    this.activity = paramAllRankingActivity;
  }

  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
  }
}
