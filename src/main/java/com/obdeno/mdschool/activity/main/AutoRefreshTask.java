package com.obdeno.mdschool.activity.main;

class AutoRefreshTask
  implements Runnable
{
  final AllRankingActivity activity;

  AutoRefreshTask(AllRankingActivity paramAllRankingActivity)
  {
    this.activity = paramAllRankingActivity;
  }

  // Repeats every 20 seconds while the activity keeps auto refresh enabled.
  public void run()
  {
    // Once autoRefreshEnabled is false, nothing is reposted and the 20-second chain ends.
    if (this.activity.autoRefreshEnabled)
    {
      this.activity.updateChatBadge();
      this.activity.refreshHandler.postDelayed(this.activity.refreshTask, 20000L);
    }
  }
}
