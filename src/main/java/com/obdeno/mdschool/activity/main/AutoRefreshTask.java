package com.obdeno.mdschool.activity.main;

class AutoRefreshTask
  implements Runnable
{
  final AllRankingActivity activity;

  AutoRefreshTask(AllRankingActivity activity)
  {
    this.activity = activity;
  }

  // Repeats every 20 seconds while the activity keeps auto refresh enabled.
  public void run()
  {
    // Once active is false, nothing is reposted and the 20-second chain ends.
    if (this.activity.active)
    {
      this.activity.updateChatBadge();
      this.activity.uiHandler.postDelayed(this.activity.refreshTask, 20000L);
    }
  }
}
