/*
 * Paging callbacks for the member ranking XListView. Refresh empties rankList, updates the adapter
 * and resets pageNum to 0 before calling loadMembers. Both load-more callbacks call loadMembers
 * and leave pageNum as it is.
 */
package com.obdeno.meetwalk.activity;

import com.obdeno.mdschool.view.XListView;

class ClubMemberRankingRefreshListener implements XListView.XListViewListener {
   final ClubMemberRankingIndexActivity activity;

   ClubMemberRankingRefreshListener(ClubMemberRankingIndexActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onRefresh() {
      this.activity.rankList.clear();
      this.activity.memberAdapter.notifyDataSetChanged();
      this.activity.pageNum = 0;
      this.activity.loadMembers();
   }

   @Override
   public void onLoadMore() {
      this.activity.loadMembers();
   }

   @Override
   public void onPullToLoadMore() {
      this.activity.loadMembers();
   }
}
