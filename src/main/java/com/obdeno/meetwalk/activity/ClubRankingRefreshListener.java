/*
 * Paging callbacks for the club ranking list, each of which ends in a call to the activity's
 * loadClubs.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.XListView;

class ClubRankingRefreshListener implements XListView.XListViewListener {
   final ClubRankingIndexActivity activity;

   ClubRankingRefreshListener(ClubRankingIndexActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      this.activity.rankList.clear();
      // The adapter is told about the emptied list before pageNum goes back to 0 and loadClubs
      // runs. The load-more calls keep the current pageNum.
      this.activity.clubAdapter.notifyDataSetChanged();
      this.activity.pageNum = 0;
      this.activity.loadClubs();
   }

   @Override
   public void onLoadMore() {
      this.activity.loadClubs();
   }

   @Override
   public void onPullToLoadMore() {
      this.activity.loadClubs();
   }
}
