/*
 * On click, passes the user id of the rankList entry at position, fixed when the listener was
 * built, to the activity's ToHisDynamicActivity.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

import com.mimetra.rtring_c.logic.model.StepRankBean;

class ClubMemberRankingItemClickListener implements View.OnClickListener {
   final int position;
   final ClubMemberRankingIndexActivity.MemberRankingAdapter owner;

   ClubMemberRankingItemClickListener(ClubMemberRankingIndexActivity.MemberRankingAdapter owner, int position) {
      this.owner = owner;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      // Unlike the club list, position is used without a shift, so row 0 reads rankList.get(0).
      this.owner.activity.ToHisDynamicActivity(this.owner.activity.rankList.get(this.position).getUserId());
   }
}
