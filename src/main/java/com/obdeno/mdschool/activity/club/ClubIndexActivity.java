/*
 * Lists clubs in a plain text list and opens ClubDetailActivity for the tapped one. Only the first
 * page of up to 20 clubs is requested, once, in onCreate. Each club in the reply is appended both
 * to clubs and, as "name  (sport type)", to the adapter, so list positions and indexes into clubs
 * stay aligned.
 */
package com.obdeno.mdschool.activity.club;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.community.MyClubList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The clubs of the school (401 club/queryClubList); a row opens the club's page. */
public class ClubIndexActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Runs in parallel with the adapter's rows: entry i is the club shown at row i, so add to or
	 * clear both together.
	 */
	final List<ClubInfo> clubs = new ArrayList<ClubInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "社团");
		ListView list = (ListView) findViewById(R.id.clubs_list_view);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("pnum", "1");
		params.put("psize", "20");
		new HttpRequester(this, bHandler, this).sendRequest(Constants.COMMUNITY_LIST, params, false, MyClubList.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		// A failed reply or a null club list leaves the list empty; nothing else is shown.
		if (ok && code == Constants.COMMUNITY_LIST && ((MyClubList) result).getClubEntityList() != null) {
			for (ClubInfo c : ((MyClubList) result).getClubEntityList()) {
				clubs.add(c);
				adapter.add(c.clubName + "  (" + c.sportType + ")");
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes clubs directly, which relies on the alignment kept in onPostHandle; the
		// club id goes out as the extra "COMMUNITYID".
		startActivity(new Intent(this, ClubDetailActivity.class).putExtra("COMMUNITYID", clubs.get(position).clubId));
	}
}
