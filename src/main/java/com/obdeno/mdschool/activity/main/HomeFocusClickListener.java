/*
 * Opens the target of a tapped header image. When clicked, it reads the focus entity at its stored
 * index from the adapter and chooses a screen by the entity's numeric data type. Type 0 opens its
 * HTML link in an ACTION_VIEW intent, and types 1 to 4 open a detail screen with the entity's fkId
 * as an extra.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.activity.coach.CoachActivity;
import com.obdeno.mdschool.activity.sport.SportDetail2Activity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;

class HomeFocusClickListener implements View.OnClickListener {
    final FindHomeAdapter owner;
    final int position;

    HomeFocusClickListener(FindHomeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
	public void onClick(View v) {

		
		// A data type that is not a decimal integer makes parseInt throw; numbers other than 0 to
		// 4 match no case and the tap does nothing.
		switch (Integer.parseInt(owner.focusEntities.get(position).getDataType())) {
		case 0:
			String linkUrl = owner.focusEntities.get(position).getHtmlUrl();
			// A null or empty link means the tap does nothing.
			if (linkUrl != null && !linkUrl.isEmpty()) {
				Uri uri=Uri.parse(linkUrl);
				Intent intentNew = new Intent(Intent.ACTION_VIEW, uri);
				owner.activity.startActivity(intentNew);
			}
			break;
		case 1:
			Intent intent=new Intent(owner.activity,SportDetail2Activity.class);
			intent.putExtra("actId", owner.focusEntities.get(position).getFkId());
			owner.activity.startActivity(intent);
			break;
		case 2:
			Intent intent1=new Intent(owner.activity,VenuesNewDetailsActivity.class);
			intent1.putExtra("VenuesId", owner.focusEntities.get(position).getFkId());
			owner.activity.startActivity(intent1);
			break;
		case 3:
			Intent intent2=new Intent(owner.activity,ClubDetailActivity.class);
			intent2.putExtra("COMMUNITYID", owner.focusEntities.get(position).getFkId());
			owner.activity.startActivity(intent2);
			break;
		case 4:
			Intent intent3=new Intent(owner.activity,CoachActivity.class);
			intent3.putExtra("coachId", owner.focusEntities.get(position).getFkId());
			owner.activity.startActivity(intent3);
			break;
		}
	}
}
