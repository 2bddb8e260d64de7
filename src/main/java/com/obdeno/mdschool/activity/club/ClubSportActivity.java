/*
 * Lists a club's sport activities as plain text rows in the shared list layout. One request in
 * onCreate carries the intent's club id. Its reply is parsed as ClubDetail, whose actClubList
 * supplies the rows.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ActCommunityList;
import com.obdeno.mdschool.model.club.ClubDetail;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;

/** A club's sport activities (408 clubone/queryClubActivity, extra "clubId"). */
public class ClubSportActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "社团运动");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", getIntent().getStringExtra("clubId"));
		new HttpRequester(this, bHandler, this).sendRequest(Constants.COMMUNITY_ACTIVITES_LIST, params, false, ClubDetail.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		// A failed reply or a null activity list leaves the list without an adapter.
		if (ok && code == Constants.COMMUNITY_ACTIVITES_LIST && ((ClubDetail) result).actClubList != null) {
			ArrayList<String> rows = new ArrayList<String>();
			for (ActCommunityList a : ((ClubDetail) result).actClubList) {
				// Each row joins name, start and end display dates, and address. For example, the
				// fields "Run", "9:00", "10:00" and "Gym" give "Run  9:00 - 10:00  Gym".
				rows.add(a.actName + "  " + a.showStartDate + " - " + a.showEndDate + "  " + a.actAddress);
			}
			((ListView) findViewById(R.id.clubs_list_view)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		}
	}
}
