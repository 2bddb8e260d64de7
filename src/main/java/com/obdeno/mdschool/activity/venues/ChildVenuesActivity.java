/*
 * Lists the branch venues of one organisation. onCreate reads the orgCode extra and sends a single
 * branch-list request that carries the coordinates stored in preferences. The adapter is only
 * built when onPostHandle gets a non-empty venue list; it is then wrapped in an animation adapter
 * and set on the pull-to-refresh list. Item clicks go to ChildVenuesItemClickListener.
 */
package com.obdeno.mdschool.activity.venues;

import android.os.Bundle;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.VenuesListAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.ChildVenuesList;
import com.obdeno.mdschool.model.venues.Venues;
import com.obdeno.mdschool.app.PreferenceStore;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.xlistview.XListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChildVenuesActivity extends BaseActivity{
	private XListView listView;
	private TextView titleView;
	/**
	 * The same object as listView, assigned in initViews; setupAnimatedAdapter uses this
	 * reference.
	 */
	private XListView adapterListView;
	private String orgCode;
	private HttpRequester presenter;
	/**
	 * Holds the last venue list received, which is also what the adapter is built from.
	 */
	List<Venues> venues;
	private VenuesListAdapter venuesAdapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.child_venues);
		presenter = new HttpRequester(this,bHandler, this);
		orgCode = this.getIntent().getStringExtra("orgCode");
		initViews();
		requestVenues();
		// The click listener is attached before any data arrives; clicks only happen once the
		// adapter is set in onPostHandle.
		setListeners();
	}
	
	/**
	 * 获取分馆列表
	 */
	private void requestVenues(){
		Map<String, Object> params = new HashMap<String, Object>();
		// Longitude and latitude are read from stored preferences under "geoLng" and "geoLat" and
		// sent as request fields.
		PreferenceStore preferenceStore = new PreferenceStore(ChildVenuesActivity.this);
		params.put("longiTude", preferenceStore.getString("geoLng"));
		params.put("latiTude", preferenceStore.getString("geoLat"));
		params.put("orgCode", orgCode);
		presenter.sendRequest(Constants.VENUES_SUB_LIST,
				params, false, ChildVenuesList.class, true, false);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(){
		titleView =  (TextView)findViewById(R.id.top_title);
		titleView.setText("分馆");
		listView = (XListView)findViewById(R.id.child_venues_list);
		// Pull-to-load-more is turned off because the branch list comes from one request with no
		// paging.
		listView.setPullLoadEnable(false);
		adapterListView = listView;
	}
	
	/**
	 * 为列表设置带动画的适配器
	 */
	private void setupAnimatedAdapter() {
		// Wraps the plain venue adapter so rows animate in; 300L is the animation duration in
		// milliseconds passed to ListAnimationAdapter.
		com.obdeno.mdschool.view.listviewanimations.adapter.AnimationAdapter animAdapter = new com.obdeno.mdschool.view.listviewanimations.adapter.prepared.ListAnimationAdapter(
				venuesAdapter, 300L);
		// The wrapper is given the list view before it becomes that list's adapter.
		animAdapter.setListView(adapterListView);
		adapterListView.setAdapter(animAdapter);
	}
	
	/**
	 * 设置所有监听事件
	 */
	private void setListeners(){
		listView.setOnItemClickListener(new ChildVenuesItemClickListener(ChildVenuesActivity.this));
	}
	
	
	/**
	 * 网络请求返回处理
	 * @param callId
	 * @param data
	 * @param isSuccess
	 * @param netCode
	 * @param extraObj
	 * @param errorObj
	 */
	@Override
	protected void onPostHandle(int callId, Object data,
			boolean isSuccess, int netCode, Object extraObj, Object errorObj) {
		super.onPostHandle(callId, data, isSuccess, netCode, extraObj, errorObj);
		if (isSuccess) {
			switch (callId) {
			case Constants.VENUES_SUB_LIST:
				ChildVenuesList childVenuesList = (ChildVenuesList)data; 
				venues = childVenuesList.getVenueList();
				// A null or empty venue list leaves the list without an adapter, so nothing is
				// shown and no message appears.
				if(venues != null && venues.size() > 0){
					venuesAdapter = new VenuesListAdapter(ChildVenuesActivity.this, venues);
					setupAnimatedAdapter();
				}
				break;
			}
		}
	}
}
