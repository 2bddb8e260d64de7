/*
 * Shows a comment's replies as "nickname: content" text rows in the shared list layout. onCreate
 * sends a single comment-list request with comment type 3, the intent's commId as fkId, an empty
 * page cursor and a page size of 20. Only this first page is ever requested.
 */
package com.obdeno.mdschool.activity.club;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.Comment;
import com.obdeno.mdschool.model.comm.CommentList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;

/** A club comment and its replies (1011 on the comment id, extra "commId"). */
public class CommentDetailActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "评论详情");
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("commType", "3");
		// fkId ties the query to the comment whose replies are wanted, and an empty pagecommDate
		// is the first-page cursor, as in CoachActivity.
		params.put("fkId", getIntent().getStringExtra("commId"));
		params.put("pagecommDate", "");
		params.put("pageSize", "20");
		new HttpRequester(this, bHandler, this).sendRequest(Constants.QUERYCOMMENTLIST, params, false, CommentList.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int statusCode, Object source, Object tips) {
		super.onPostHandle(code, result, ok, statusCode, source, tips);
		if (ok && code == Constants.QUERYCOMMENTLIST && ((CommentList) result).getCommentList() != null) {
			ArrayList<String> rows = new ArrayList<String>();
			for (Comment c : ((CommentList) result).getCommentList()) {
				// Rows are built in reply order, and a null list skips setting the adapter
				// entirely.
				rows.add(c.getNickName() + ": " + c.getContent());
			}
			((ListView) findViewById(R.id.clubs_list_view)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
		}
	}
}
