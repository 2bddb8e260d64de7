/*
 * Merges the two notice lists from one reply into a single list for ClubNoticeAdapter, shown in
 * the shared list layout. The request goes out once in onCreate with the intent's club id, and a
 * failure adds nothing here.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.club.ClubNoticeAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.club.HistoryNotice;
import com.obdeno.mdschool.model.club.NoticeList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A club's notices, today's then earlier ones (525 clubAnnounce/queryClubAnnounceList, extra "clubId"). */
public class ClubNoticeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "社团公告");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("clubId", getIntent().getStringExtra("clubId"));
		new HttpRequester(this, bHandler, this).sendRequest(Constants.CLUB_NOTICE_LIST, params, false, NoticeList.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		// Only a successful reply to this request fills the list; otherwise the list stays without
		// an adapter.
		if (ok && code == Constants.CLUB_NOTICE_LIST) {
			NoticeList list = (NoticeList) result;
			// Today's notices are added before earlier ones so they head the list, and a null list
			// is skipped. For example, 2 today and 5 earlier give 7 rows, with today's at rows 0
			// and 1.
			List<HistoryNotice> all = new ArrayList<HistoryNotice>();
			if (list.getTodayAnnounceList() != null) all.addAll(list.getTodayAnnounceList());
			if (list.getHistoryAnnounceList() != null) all.addAll(list.getHistoryAnnounceList());
			((ListView) findViewById(R.id.clubs_list_view)).setAdapter(new ClubNoticeAdapter(this, "2", all));
		}
	}
}
