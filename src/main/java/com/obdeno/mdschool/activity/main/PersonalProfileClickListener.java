/*
 * Click handler that opens PersonalActivity for the logged-in user, with the session's user id in
 * the "userId" extra. The intent is built with the application context but started from the
 * ranking activity.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.app.AppContext;

class PersonalProfileClickListener
  implements View.OnClickListener
{
  final AllRankingActivity activity;

  PersonalProfileClickListener(AllRankingActivity activity)
  {
    this.activity = activity;
  }

  public void onClick(View v)
  {
    Intent intent = new Intent(this.activity.getApplicationContext(), PersonalActivity.class);
    intent.putExtra("userId", AppContext.UserSession.getLoginEntity().getUserId());
    this.activity.startActivity(intent);
  }
}
