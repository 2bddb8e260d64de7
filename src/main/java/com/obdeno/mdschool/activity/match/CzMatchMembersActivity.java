/*
 * Requests a match's members with the "competId" and "signType" extras, then shows each member as
 * "nickname  ♥count". The members hook picks which list of the response is shown, so a subclass
 * can show a different list with the same request and screen.
 */
package com.obdeno.mdschool.activity.match;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.match.CzMatchDetail;
import com.obdeno.mdschool.model.match.MemberOne;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Who signed up for a match (20006, extras "competId", "signType"); the list screen shows the ranking list. */
public class CzMatchMembersActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "报名成员");
		HashMap<String, String> params = new HashMap<String, String>();
		// A missing extra puts a null value into the parameters.
		params.put("competId", getIntent().getStringExtra("competId"));
		params.put("signType", getIntent().getStringExtra("signType"));
		new HttpRequester(this, bHandler, this).sendRequest(Constants.CZ_MATCH_DETAIL, params, false, CzMatchDetail.class, true, false);
	}

	/**
	 * Hook for subclasses; the list screen returns the second list instead.
	 */
	List<MemberOne> members(CzMatchDetail detail) {
		return detail.getMemberListOne();
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int page, Object source, Object tips) {
		super.onPostHandle(code, result, ok, page, source, tips);
		// null for a failed response or another code, and also when the chosen list is absent, so
		// nothing is shown then.
		List<MemberOne> list = ok && code == Constants.CZ_MATCH_DETAIL ? members((CzMatchDetail) result) : null;
		if (list != null) {
			ArrayList<String> rows = new ArrayList<String>();
			// Each response builds a new adapter, so a later response replaces the rows rather
			// than adding to them.
			for (MemberOne m : list) {
				rows.add(m.getNickName() + "  ♥" + m.getAttNum());
			}
			((ListView) findViewById(R.id.clubs_list_view)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		}
	}
}
