package com.obdeno.mdschool.activity.main;

import android.view.View;

import com.mimetra.rtring_c.logic.model.StepRankBean;

/**
 * The position is fixed at construction, and rankList is read only at click time to open that
 * user's page.
 */
class RankItemClickListener
  implements View.OnClickListener
{
  final AllRankingActivity.RankingAdapter adapter;
  final int position;

  RankItemClickListener(AllRankingActivity.RankingAdapter paramRankingAdapter, int paramInt)
  {
    this.adapter = paramRankingAdapter;
    this.position = paramInt;
  }

  public void onClick(View paramView)
  {
    String str = ((StepRankBean)this.adapter.activity.rankList.get(this.position)).getUserId();
    this.adapter.activity.ToHisDynamicActivity(str);
  }
}
