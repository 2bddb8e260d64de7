/*
 * Behaves the same as RankItemClickListener: the position fixed at construction selects a user
 * from rankList, and that user's id goes to ToHisDynamicActivity.
 */
package com.obdeno.mdschool.activity.main;

import android.view.View;


class RankItemDynamicClickListener
  implements View.OnClickListener
{
  final AllRankingActivity.RankingAdapter adapter;
  final int position;

  RankItemDynamicClickListener(AllRankingActivity.RankingAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }

  public void onClick(View v)
  {
    String userId = this.adapter.activity.rankList.get(this.position).getUserId();
    this.adapter.activity.ToHisDynamicActivity(userId);
  }
}
