/*
 * Searches organizations by keyword, with the edit box and search button handled by separate
 * watcher and listener classes. Replies arrive in onPostHandle: a successful
 * QUERYHOTORGCODESBYNAME reply stores the list in orgs and installs OrgSearchAdapter, which
 * highlights the current search text inside each name through ExpressionHelper. A failed request
 * clears the search box and shows a generic toast.
 */
package com.obdeno.mdschool.activity.login;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.HotOrgCodes;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ExpressionHelper;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.List;

/**
 * 按组织名称搜索对应的组织
 * 
 */
public class SelectSchoolByStrActivity extends BaseActivity {

	HttpRequester requester;// 网络请求器

	/**
	 * Package-private, so the separate watcher and listener classes can read and change the search
	 * text.
	 */
	EditText searchEdit;// 搜索编辑框
	TextView searchButton;// 搜索按钮
	private ListView orgListView;// 组织列表
	/**
	 * Null until the first successful search; OrgSearchAdapter reads this field live rather than
	 * keeping a copy.
	 */
	List<HotOrgCodes> orgs;// 搜索得到的组织

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_school_bystr);

		ViewBinder.bindView(findViewById(R.id.top_title), "\u627e\u7ec4\u7ec7");

		searchEdit = (EditText) findViewById(R.id.search_edt);
		searchEdit.setHint("\u8bf7\u8f93\u5165\u7ec4\u7ec7\u5173\u952e\u5b57");

		searchButton = (TextView) findViewById(R.id.search_btn);

		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnClickListener(new SearchActionClickListener(this));
		orgListView = (ListView) findViewById(R.id.listView);
		orgListView.setOnItemClickListener(new SearchItemClickListener(this));

	}

	/**
	 * Adapter that reads the activity's orgs list on every call, so the field must already be set
	 * when the adapter is attached.
	 */
	class OrgSearchAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context = SelectSchoolByStrActivity.this;
		final SelectSchoolByStrActivity activity = SelectSchoolByStrActivity.this;

		public OrgSearchAdapter() {
			inflater = LayoutInflater.from(context);
			MetricsUtil.initMetrics(context);
		}

		@Override
		public int getCount() {
			return activity.orgs.size();
		}

		@Override
		public Object getItem(int pos) {
			return activity.orgs.get(pos);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		class SearchItemViewHolder {
			private TextView nameText;
		}

		@Override
		public View getView(int pos, View v, ViewGroup parent) {
			SearchItemViewHolder holder;
			// Inflates the row and caches its TextView only when no view is recycled, otherwise
			// reuses the holder kept in the tag.
			if (v == null) {
				holder = new SearchItemViewHolder();
				v = inflater.inflate(R.layout.select_org_item2, parent, false);
				holder.nameText = (TextView) v.findViewById(R.id.text);

				v.setTag(holder);
			} else {
				holder = (SearchItemViewHolder) v.getTag();
			}

			HotOrgCodes org = activity.orgs.get(pos);

			// The highlight uses the edit box's text at bind time, so text typed after a search
			// changes the highlight on rows that are rebound, even before a new reply arrives.
			holder.nameText.setText(ExpressionHelper.getInstance(context)
					.buildExpression(org.getOrgName(), searchEdit.getText().toString()));

			return v;
		}
	}

	@Override
	protected void onPostHandle(int requestId, Object result,
			boolean isSucceed, int responseCode, Object action,
			Object requestParams) {
		super.onPostHandle(requestId, result, isSucceed, responseCode, action,
				requestParams);
		// Any failed request clears the search box, and unlike SelectSchoolActivity this screen
		// ignores requestParams and always shows the same message.
		if (!isSucceed) {

			ToastHelper.getInstance(SelectSchoolByStrActivity.this).show("\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
			// Setting the text fires the TextWatchers attached to the box, including
			// SearchTextWatcher.
			searchEdit.setText("");
			return;
		}
		switch (requestId) {

		case Constants.QUERYHOTORGCODESBYNAME:
			try {
				HotOrgCodes hos = (HotOrgCodes) result;
				// orgs is replaced before the size check, so on an empty reply an already attached
				// adapter, which reads the field live, sees the empty list when it next asks for
				// its count.
				orgs = hos.getHotOrgList();
				if (orgs.size() > 0) {
					orgListView.setAdapter(new OrgSearchAdapter());
				} else {
					ToastHelper.getInstance(this).show("\u6682\u65e0\u70ed\u95e8\u7ec4\u7ec7");
				}
			} catch (Exception e) {
				// A wrong result type or a null list lands here and is reported to the crash
				// manager instead of crashing the screen.
				PgyCrashManager.reportCaughtException(this, e);
				ToastHelper.getInstance(SelectSchoolByStrActivity.this).show("\u4fe1\u606f\u83b7\u53d6\u5931\u8d25");
			}
			break;
		default:
			break;

		}

	}

}
