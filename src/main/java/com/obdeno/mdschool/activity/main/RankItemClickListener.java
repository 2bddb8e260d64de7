/*
 * Click handler for one ranking row. It uses the position fixed at construction to look up a user
 * in the activity's rankList and passes that user id to ToHisDynamicActivity.
 */
package com.obdeno.mdschool.activity.main;

import android.view.View;


class RankItemClickListener
  implements View.OnClickListener
{
  final AllRankingActivity.RankingAdapter adapter;
  final int position;

  RankItemClickListener(AllRankingActivity.RankingAdapter adapter, int position)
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
