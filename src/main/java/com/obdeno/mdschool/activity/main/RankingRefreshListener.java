/*
 * Connects the ranking list's pull gestures to the activity. Refresh empties the lists, resets
 * pageNum to 0 and loads; both load-more callbacks load again from the current pageNum.
 */
package com.obdeno.mdschool.activity.main;

import com.obdeno.mdschool.view.XListView;

class RankingRefreshListener
  implements XListView.XListViewListener
{
  final AllRankingActivity activity;

  RankingRefreshListener(AllRankingActivity activity)
  {
    this.activity = activity;
  }

  public void onRefresh()
  {
    this.activity.clearLists();
    this.activity.pageNum = 0;
    this.activity.loadRankingPage();
  }

  public void onPullToLoadMore()
  {
    this.activity.loadRankingPage();
  }

  public void onLoadMore()
  {
    this.activity.loadRankingPage();
  }
}
