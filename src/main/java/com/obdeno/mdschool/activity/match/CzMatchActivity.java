/*
 * Requests the match list once in onCreate and shows each match as "name  start date".
 * onPostHandle puts each match into `matches` and a label into the adapter in the same order.
 * onItemClick uses the row position to look up the match and opens its detail screen with
 * "competId".
 */
package com.obdeno.mdschool.activity.match;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.match.CompetitionEntity;
import com.obdeno.mdschool.model.match.CzMatchDetail;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Matches (20004 czactivity/queryCompetition); a row opens the match. */
public class CzMatchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Index-aligned with the adapter's rows; onItemClick depends on that.
	 */
	final List<CompetitionEntity> matches = new ArrayList<CompetitionEntity>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "赛事");
		ListView list = (ListView) findViewById(R.id.clubs_list_view);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// Sent with no parameters; the answer comes back through onPostHandle with code
		// CZ_MATCH_LIST.
		new HttpRequester(this, bHandler, this).sendRequest(Constants.CZ_MATCH_LIST, new HashMap<String, String>(), false, CzMatchDetail.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int page, Object source, Object tips) {
		// The base class handles the response first.
		super.onPostHandle(code, result, ok, page, source, tips);
		// A failed response, another code, or a null competition list adds nothing, and the list
		// stays as it was.
		if (ok && code == Constants.CZ_MATCH_LIST && ((CzMatchDetail) result).getCompetitionList() != null) {
			for (CompetitionEntity c : ((CzMatchDetail) result).getCompetitionList()) {
				// The two adds must stay together: one without the other would make rows open the
				// wrong match.
				matches.add(c);
				adapter.add(c.getCompetName() + "  " + c.getStartdate());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is the same index into matches, for example the third row opens matches.get(2).
		startActivity(new Intent(this, CzMatchDetailActivity.class).putExtra("competId", matches.get(position).getCompetId()));
	}
}
