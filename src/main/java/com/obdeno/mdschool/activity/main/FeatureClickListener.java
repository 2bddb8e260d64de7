/*
 * Handles a tap on one of the feature slots in the second row of the home list. When clicked, it
 * reads the feature at its stored index from the adapter's features list and starts the matching
 * screen from the adapter's activity. Every branch follows the start with the same unzoom
 * transition.
 */
package com.obdeno.mdschool.activity.main;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.mdschool.activity.club.ClubIndexActivity;
import com.obdeno.mdschool.activity.coach.CoachIndexNewActivity;
import com.obdeno.mdschool.activity.match.CzMatchActivity;
import com.obdeno.mdschool.activity.school.SunningrunActivity;
import com.obdeno.mdschool.activity.sport.SportIndexPBLActivity;
import com.obdeno.mdschool.activity.train.CzTrainMainActivity;
import com.obdeno.mdschool.activity.venues.VenuesIndexActivity;

/**
 * Opens a screen by the feature's module code: 1101 venues, 1102 coach, 1103 sport, 1104 club,
 * 1105 matches, 1106 training and 1107 SunningrunActivity. Any other code, or no code, opens
 * PrivateRules with type 6 and the feature's link URL.
 */
class FeatureClickListener implements View.OnClickListener {
    final FindHomeAdapter owner;
    /**
     * Index into owner.features, read at click time rather than bind time, so after updateData a
     * tap acts on whichever feature now sits at this index.
     */
    final int position;

    FeatureClickListener(FindHomeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
	public void onClick(View v) {
		// Null and empty codes are caught before parsing because Integer.parseInt throws on both;
		// they take the same PrivateRules path as unknown numeric codes.
		if(owner.features.get(position).getModuleCode()!=null&&!owner.features.get(position).getModuleCode().isEmpty())
		{
			// A code that is not a plain decimal integer, e.g. "11a" or " 1101", makes parseInt
			// throw NumberFormatException, and nothing here catches it.
			switch (Integer.parseInt(owner.features.get(position).getModuleCode())) {
			case 1101:
				Intent intent1=new Intent(owner.activity,VenuesIndexActivity.class);
				owner.activity.startActivity(intent1);
				// overridePendingTransition applies only to the transition of the activity start
				// just before it, so it has to stay directly after startActivity in each branch.
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1102:
				Intent intent2=new Intent(owner.activity,CoachIndexNewActivity.class);
				owner.activity.startActivity(intent2);
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1103:
				Intent intent3=new Intent(owner.activity,SportIndexPBLActivity.class);
				owner.activity.startActivity(intent3);
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1104:
				Intent intent4=new Intent(owner.activity,ClubIndexActivity.class);
				owner.activity.startActivity(intent4);
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1105:
				owner.activity.startActivity(new Intent(owner.activity, CzMatchActivity.class));
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1106:
				owner.activity.startActivity(new Intent(owner.activity, CzTrainMainActivity.class));
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			case 1107:
				Intent intent5=new Intent(owner.activity,SunningrunActivity.class);
				owner.activity.startActivity(intent5);
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			// Numeric codes outside 1101 to 1107, e.g. 1200 or 0, land here and open the feature's
			// link page titled with its name.
			default:
				Intent intentNew = new Intent(owner.activity, PrivateRules.class);
				intentNew.putExtra("title", owner.features.get(position).getFeatureName());
				intentNew.putExtra("type", 6);
				intentNew.putExtra("url", owner.features.get(position).getPicLinkUrl());
				owner.activity.startActivity(intentNew);
				owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
				break;
			}
		}
		else
		{
			// This repeats the default branch, so a feature without a module code still opens its
			// link page the same way.
			Intent intentNew = new Intent(owner.activity, PrivateRules.class);
			intentNew.putExtra("title", owner.features.get(position).getFeatureName());
			intentNew.putExtra("type", 6);
			intentNew.putExtra("url", owner.features.get(position).getPicLinkUrl());
			owner.activity.startActivity(intentNew);
			owner.activity.overridePendingTransition(R.anim.unzoom_in, R.anim.unzoom_out);
		}

	}
}
