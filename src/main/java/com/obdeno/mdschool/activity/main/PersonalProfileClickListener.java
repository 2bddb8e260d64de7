package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.app.AppContext;

class PersonalProfileClickListener
  implements View.OnClickListener
{
  final AllRankingActivity activity;

  PersonalProfileClickListener(AllRankingActivity paramAllRankingActivity)
  {
    this.activity = paramAllRankingActivity;
  }

  /**
   * Opens the personal page of the logged-in user, not of a ranked user, using the application
   * context.
   */
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.activity.getApplicationContext(), PersonalActivity.class);
    localIntent.putExtra("userId", AppContext.UserSession.getLoginEntity().getUserId());
    this.activity.startActivity(localIntent);
  }
}
