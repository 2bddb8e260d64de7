/*
 * Item-click listener for the ranking list whose onItemClick is empty, so any item click it
 * receives does nothing.
 */
package com.obdeno.mdschool.activity.main;

import android.view.View;
import android.widget.AdapterView;

class RankingItemClickListener
  implements AdapterView.OnItemClickListener
{
  final AllRankingActivity activity;

  RankingItemClickListener(AllRankingActivity activity)
  {
    this.activity = activity;
  }

  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
  }
}
