/*
 * Fills the shared list layout with a club's members. One request goes out in onCreate for the
 * intent's club id; on success the screen shows a count line and sets a ClubMembersAdapter over
 * the returned member list. The count comes from the reply's actNum field, not from the size of
 * the member list, so the two can differ.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.club.ClubMembersAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubMemberManagerList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.HashMap;

/** A club's members (527 clubone/queryClubMemberForAnalyse, extra "clubId"). */
public class ClubMembersActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "社团成员");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", getIntent().getStringExtra("clubId"));
		new HttpRequester(this, bHandler, this).sendRequest(Constants.CLUB_MEMBER_LIST, params, false, ClubMemberManagerList.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		if (ok && code == Constants.CLUB_MEMBER_LIST) {
			ClubMemberManagerList list = (ClubMemberManagerList) result;
			// The member entity and the member list come from the same reply, and the entity is
			// read without a null check.
			ViewBinder.bindView(findViewById(R.id.clubs_list_info), list.getClubMemberEntity().getActNum() + "名成员");
			((ListView) findViewById(R.id.clubs_list_view)).setAdapter(new ClubMembersAdapter(this, list.getClubMembersList()));
		}
	}
}
