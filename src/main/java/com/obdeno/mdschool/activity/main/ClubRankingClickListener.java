/*
 * Click handler that opens ClubRankingIndexActivity from the activity that owns the given ranking
 * adapter. Each click starts a new instance through a plain intent with no extras.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.meetwalk.activity.ClubRankingIndexActivity;

class ClubRankingClickListener
  implements View.OnClickListener
{
  final AllRankingActivity.RankingAdapter adapter;

  ClubRankingClickListener(AllRankingActivity.RankingAdapter adapter)
  {
    this.adapter = adapter;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent(this.adapter.activity, ClubRankingIndexActivity.class);
    this.adapter.activity.startActivity(intent);
  }
}
