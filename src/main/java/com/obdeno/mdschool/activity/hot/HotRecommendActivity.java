/*
 * Shows a grid of recommended hot topics fetched for the logged-in user. onCreate sets up screen
 * metrics, the request helper and the grid, then sends the HOT_RECOMMEND request. onPostHandle
 * takes the parsed HotTopicItem, stores its list in hotList and builds a new HotAdapter over it.
 * HotItemClickListener reads hotList by position to open the tapped item, so the adapter and
 * hotList must hold the same list. Each cell shows a title and a picture taken from the item's big
 * image or, failing that, its first gallery image.
 */
package com.obdeno.mdschool.activity.hot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshGridView;
import com.obdeno.meetwalk.activity.model.HotTopicItem;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotRecommendActivity extends BaseActivity{
	
	private PullToRefreshGridView gridView;
	
	private HttpRequester requestHelper;
	private HotAdapter adapter;
	
	/**
	 * Package-private so HotItemClickListener can read it; null until the first successful reply.
	 */
	List<HotTopicItem> hotList;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_recommend);
		// Runs before any getView call uses MetricsUtil.setViewHeight.
		MetricsUtil.initMetrics(HotRecommendActivity.this);
		requestHelper = new HttpRequester(HotRecommendActivity.this, bHandler, HotRecommendActivity.this);
		initViews();
		loadRecommendData();
	}
	
	private void initViews(){
		gridView = (PullToRefreshGridView) findViewById(R.id.grid);
		gridView.setMode(PullToRefreshBase.Mode.DISABLED);
		gridView.setOnItemClickListener(new HotItemClickListener(HotRecommendActivity.this));
		gridView.setOnRefreshListener(new HotRefreshListener(HotRecommendActivity.this));
	}
	
	private void loadRecommendData(){
		Map<String, String> map = new HashMap<String, String>();
		// Requires a logged-in session, since the user id is read from it directly.
		map.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		// The reply is handed back as a HotTopicItem and reaches onPostHandle under HOT_RECOMMEND.
		requestHelper.sendRequest(Constants.HOT_RECOMMEND, map, false, HotTopicItem.class,true,false);
	}
	
	@Override
	protected void onPostHandle(int what, Object obj, boolean isSuccess, int replyCode, Object originalData, Object transData) {
		super.onPostHandle(what, obj, isSuccess, replyCode, originalData, transData);
		if(isSuccess){
			switch (what) {
			case Constants.HOT_RECOMMEND:
				if (obj!=null) {
					HotTopicItem mehotTopicItem = (HotTopicItem) obj;
					if(mehotTopicItem!=null){
						hotList = mehotTopicItem.getList();
						// Each successful reply replaces both hotList and the adapter together, so
						// the click listener's index always matches a grid cell.
						adapter = new HotAdapter(hotList);
						gridView.setAdapter(adapter);
					}
				}
				
				break;

			default:
				break;
			}
		}
	}
	
	private class HotAdapter extends BaseAdapter{
		
		private List<HotTopicItem> items;

		public HotAdapter(List<HotTopicItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			// A null list, such as a reply without one, shows an empty grid.
			return items == null?0:items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewholder;
			// A row is inflated and its holder stored in the tag only when no recycled view is
			// passed in.
			if (convertView==null) {
				convertView = LayoutInflater.from(HotRecommendActivity.this).inflate(R.layout.item_hot_recommend, parent,false);
				viewholder = new ViewHolder();
				viewholder.titleView = (TextView) convertView.findViewById(R.id.title);
				viewholder.imageView = (ImageView) convertView.findViewById(R.id.image);
				convertView.setTag(viewholder);
			}else {
				viewholder = (ViewHolder) convertView.getTag();
			}
			viewholder.titleView.setText(items.get(position).getTitle());
			// Height is set on every bind, so reused rows get it too.
			MetricsUtil.setViewHeight(viewholder.imageView, 406);
			// Picks the big image URL, then the first gallery image, and otherwise clears the
			// picture so a reused row doesn't keep the previous item's image.
			if(items.get(position).getImgBigUrl()==null||items.get(position).getImgBigUrl().equals("")){
				if(items.get(position).getImgList()!=null&&!items.get(position).getImgList().isEmpty()){
					ViewBinder.bindView(viewholder.imageView,items.get(position).getImgList().get(0).getImageUrl());
				}else {
					viewholder.imageView.setImageDrawable(null);
				}
			}else {
				ViewBinder.bindView(viewholder.imageView,items.get(position).getImgBigUrl());
			}
			return convertView;
		}
		
	/**
	 * Caches a row's title and image views so recycled rows skip the lookups.
	 */
	class ViewHolder {
		TextView titleView;
		ImageView imageView;
	}
		
	}
}
