/*
 * Starts from one of two serialized extras and picks the join type from whichever is present. It
 * then shows the item's name and page and gives the join button its listener. requestJoin only
 * sends the check. When the check succeeds, onPostHandle either chains the sport join or closes
 * the screen, so a sport needs two successful replies and a club needs one.
 */
package com.obdeno.mdschool.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.ClubInfo;
import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.mdschool.request.HttpRequester;

import java.util.HashMap;

/**
 * The web page of a sport (extra "sport", joinType "1") or a club (extra "clubInfo") with a join
 * button (JoinClickListener). A free join is checked (20026) and, for a sport, the membership is
 * created (206); the screen then closes with RESULT_OK.
 */
public class JoinSportAndClubHtmlActivity extends BaseActivity {

	String joinType;
	Sport sport;
	ClubInfo clubInfo;
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_sport_club);
		requester = new HttpRequester(this, bHandler, this);
		sport = (Sport) getIntent().getSerializableExtra("sport");
		clubInfo = (ClubInfo) getIntent().getSerializableExtra("clubInfo");
		// The sport extra wins: when both extras are present the club is ignored. joinType decides
		// the second step in onPostHandle.
		joinType = sport != null ? "1" : "2";
		((TextView) findViewById(R.id.top_title)).setText(sport != null ? sport.getActName() : clubInfo.clubName);
		findViewById(R.id.back).setOnClickListener(v -> finish());
		WebView webView = (WebView) findViewById(R.id.webView);
		webView.setWebViewClient(new JoinHtmlClient(this));
		webView.loadUrl(sport != null ? sport.getHtmlUrl() : clubInfo.htmlUrl);
		findViewById(R.id.join_sport_club_join).setOnClickListener(new JoinClickListener(this));
	}

	/**
	 * Sends only the check; any follow-up request is chosen when its reply arrives.
	 */
	void requestJoin(String type, String fkId) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("joinType", type);
		map.put("fkId", fkId);
		requester.sendRequest(Constants.CHECK_JOIN, map, false, null, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object obj, boolean success, int error, Object id, Object msg) {
		super.onPostHandle(requestCode, obj, success, error, id, msg);
		// A failed reply stops the chain after the base class has handled it, so the screen stays
		// open with its join button.
		if (!success) {
			return;
		}
		// Example: for a sport, a successful CHECK_JOIN with joinType "1" sends SPORT_JOIN, whose
		// success then reaches the else branch. For a club, the check alone reaches the else
		// branch.
		if (requestCode == Constants.CHECK_JOIN && "1".equals(joinType)) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("actId", sport.getActId());
			map.put("actGroupId", sport.getActGroupId());
			requester.sendRequest(Constants.SPORT_JOIN, map, false, null, true, false);
		} else {
			// RESULT_OK tells the calling screen that the join went through.
			setResult(RESULT_OK);
			finish();
		}
	}
}
