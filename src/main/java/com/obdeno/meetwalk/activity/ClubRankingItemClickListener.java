/*
 * On a row tap, starts ClubMemberRankingIndexActivity with the tapped club's id and name in the
 * "clubId" and "club_name" extras.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mimetra.rtring_c.logic.model.ClubRank;

class ClubRankingItemClickListener implements AdapterView.OnItemClickListener {
   final ClubRankingIndexActivity activity;

   ClubRankingItemClickListener(ClubRankingIndexActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // list positions are shifted by one against the data list
      Intent intent = new Intent(this.activity, ClubMemberRankingIndexActivity.class);
      // Tapping position 3 reads rankList.get(2), so position must be at least 1; position 0 would
      // ask for index -1.
      intent.putExtra("clubId", this.activity.rankList.get(position - 1).getClubId());
      intent.putExtra("club_name", this.activity.rankList.get(position - 1).getClubName());
      this.activity.startActivity(intent);
   }
}
