/*
 * Reuses the club list layout to show one club's introduction. onCreate sends the detail request
 * for the intent's "clubId", and a successful reply writes clubInfo.introduce into the info view.
 * A failure adds nothing here beyond what super.onPostHandle does, so the info view keeps whatever
 * the layout holds.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubDetail;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.HashMap;

/** A club's full introduction (406, extra "clubId"). */
public class ClubIntroduceActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "社团介绍");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", getIntent().getStringExtra("clubId"));
		new HttpRequester(this, bHandler, this).sendRequest(Constants.COMMUNITYDETAIL, params, false, ClubDetail.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		if (ok && code == Constants.COMMUNITYDETAIL) {
			// A successful reply must carry clubInfo, which is read here without a null check.
			ViewBinder.bindView(findViewById(R.id.clubs_list_info), ((ClubDetail) result).clubInfo.introduce);
		}
	}
}
