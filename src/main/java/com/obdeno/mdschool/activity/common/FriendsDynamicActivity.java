/*
 * Lists friends' posts with pull-to-refresh and paging by creation date. loadDynamics asks the
 * server for 10 posts after lastCreateDate. onPostHandle replaces the list when that cursor is
 * empty and appends otherwise, then moves the cursor to the last post's date and updates hasMore.
 * The refresh listener and FriendsDynamicCallback receive this activity and can call loadDynamics.
 * onResume resets the cursor and reloads, and the add button opens the image release screen.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.sport.ReleaseImageActivity;
import com.obdeno.mdschool.adapter.FriendsDynamicAdapter;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.listener.PauseOnScrollListener;
import com.obdeno.mdschool.model.personal.PersonalDynamicEntity;
import com.obdeno.mdschool.model.comm.VisitorDynamicList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FriendsDynamicActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Paging cursor: an empty value means load the first page; otherwise it holds the create date
	 * of the last post shown.
	 */
	String lastCreateDate = "";
	private FriendsDynamicAdapter adapter;
	HttpRequester dataLoader;
	private PullToRefreshListView listView;
	private ImageView addButton;
	private String userId = "";
	/**
	 * True when the last page came back full, so another page may exist.
	 */
	boolean hasMore = false;
	FriendsDynamicAdapter.LoadMoreListener listener = new FriendsDynamicCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friends_dynamic);

		lastCreateDate = "";
		dataLoader = new HttpRequester(this, bHandler, this);
		userId = getIntent().getStringExtra("userId");
		// Falls back to the logged-in user when no userId extra is given.
		if (StringUtil.isEmpty(userId)) {
			userId = AppContext.UserSession.getLoginEntity().getUserId();
		}
		initViews();
	}

	private void initViews() {
		setTitle("好友动态");
		addButton = (ImageView) findViewById(R.id.addButton);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(this);
		this.findViewById(R.id.addView).setVisibility(View.VISIBLE);

		listView = (PullToRefreshListView) findViewById(R.id.dynamicList);
		// Only a pull down from the top refreshes; further pages go through the listener handed to
		// the adapter.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

		adapter = new FriendsDynamicAdapter(this, dataLoader, listener, listView);

		listView.setAdapter(adapter);
		listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
		listView.setOnRefreshListener(new FriendsDynamicRefreshListener(this));

		loadDynamics();
	}

	final void loadDynamics() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userId", userId);
		params.put("createdate", lastCreateDate);
		// The page size of 10 must match the size check in onPostHandle that sets hasMore.
		params.put("pageSize", "10");
		dataLoader.sendRequest(Constants.FriendsDynamic, params, false, VisitorDynamicList.class, true, false);
	}

	@Override
	protected void onPostHandle(int what, Object jsonObj, boolean success, int resultCode, Object param, Object param2) {
		super.onPostHandle(what, jsonObj, success, resultCode, param, param2);
		if (success) {
			List<PersonalDynamicEntity> list;
			switch (what) {
			case Constants.FriendsDynamic:
				VisitorDynamicList result = (VisitorDynamicList) jsonObj;
				list = result.getVisitorDynamicList();
				// A still-empty cursor means this was a first-page load, so the posts replace the
				// list instead of being appended.
				if ("".equals(lastCreateDate)) {
					adapter.setItems(list);
				} else {
					adapter.addItems(list);
				}
				listView.onRefreshComplete();
				if (list != null) {
					if (list.size() > 0) {
						lastCreateDate = list.get(list.size() - 1).getCreateDate();
					}
					// Example: 10 posts returned gives hasMore true; 7 gives false. A null list
					// leaves both the cursor and hasMore unchanged.
					if (list.size() < 10) {
						hasMore = false;
					} else {
						hasMore = true;
					}
				}
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.addButton:
			Intent intent = new Intent(FriendsDynamicActivity.this, ReleaseImageActivity.class);
			intent.putExtra("albuType", "5");
			intent.putExtra("modulename", "grdt");
			intent.putExtra("fkId", "");
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onResume() {
		// Resetting the cursor makes this reload replace the list rather than append to it.
		lastCreateDate = "";
		loadDynamics();
		super.onResume();
	}
}
