/*
 * Lists the user's cards in a pull-to-refresh list. It requests pages of 10 from MY_CARD_PACKAGE
 * and appends each reply to a list shared with the adapter. onCreate builds the views, attaches
 * the refresh and item-click listeners, and then loads the first page. The reply arrives in
 * onPostHandle, which always ends the refresh animation, whether the reply has data, has none or
 * fails.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.list.MyCardAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.MyCard;
import com.obdeno.mdschool.model.my.MyCardEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.List;

public class MyCardPackageActivity extends BaseActivity {
	private TextView titleView;
	private PullToRefreshListView listView;
	private HttpRequester requestManager;
	/**
	 * The same list instance is handed to MyCardAdapter. Appending here and then calling
	 * notifyDataSetChanged is how new rows reach the screen.
	 */
	List<MyCard> cardList;
	private MyCardAdapter cardAdapter;
	/**
	 * This is the page number sent as "pnum". It starts at 1 and is stepped back by one when a
	 * card request fails.
	 */
	int page=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_card_package);
		MetricsUtil.initMetrics(this);
		requestManager = new HttpRequester(this, bHandler, this);
		initViews();
		setListeners();
		loadData();
	}
	
	private void setListeners() {
		listView.setOnRefreshListener(new MyCardPackageRefreshListener(this));
		listView.setOnItemClickListener(new MyCardPackageItemClickListener(this));
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText("消费卡/打折卡");
		listView=(PullToRefreshListView) findViewById(R.id.my_card_package_listView);
		// BOTH enables pulling from the top and from the bottom of the list.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		cardList=new ArrayList<MyCard>();
		cardAdapter=new MyCardAdapter(this,cardList);
		listView.setAdapter(cardAdapter);
	}
	
	/**
	 * Package-private and final. It sends the current page with a fixed page size of 10, and the
	 * reply is parsed as MyCardEntity.
	 */
	final void loadData(){
		Map<String, String> params = new HashMap<String, String>();
		params.put("pnum", page + "");
		params.put("psize", "10");
		requestManager.sendRequest(Constants.MY_CARD_PACKAGE, params, false, MyCardEntity.class, true, false);
	}
	
	
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean success,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, success, statusCode, response, arg);
		if(success){
			switch (requestCode) {
			case Constants.MY_CARD_PACKAGE:
				List<MyCard> list=((MyCardEntity)data).getMyCardEntity();
				if(list!=null){
					// Results are appended rather than replacing the list, so rows from earlier
					// pages stay above the new ones.
					cardList.addAll(list);
					cardAdapter.notifyDataSetChanged();
					listView.onRefreshComplete();
				}
				else{
					listView.onRefreshComplete();
				}
				break;
			}
		}else{
			if (requestCode == Constants.MY_CARD_PACKAGE) {
				// Undoes one page step so the next load asks for the same page again. For example,
				// a failed load with page 3 leaves page at 2.
				page--;
			}
			if (null != arg) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
			listView.onRefreshComplete();
		}
	}
}
