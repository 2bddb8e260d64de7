/*
 * Shows discussion categories in a list and the sub-items of the selected category in a grid.
 * onCreate creates the two empty lists, and each adapter is built around one of those same list
 * objects. It then sends a single category query, and onPostHandle fills the lists and notifies
 * the adapters when the reply arrives. selectedIndex picks which category row is drawn in the
 * highlight colour, and only the first category's children are loaded into the grid. Clicks are
 * handed to DiscussionCategoryClickListener and DiscussionChildClickListener.
 */
package com.obdeno.mdschool.activity.school;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.school.DisChild;
import com.obdeno.mdschool.model.school.TopicCategory;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiscussionAreaActivity extends BaseActivity {

	private ListView categoryListView;		//分类列表
	CategoryAdapter categoryAdapter;		//分类列表适配器
	
	private GridView childGridView;		//子列表
	ChildAdapter childAdapter;		//子列表适配器
	
	private HttpRequester requestHelper;
	
	/**
	 * Read by CategoryAdapter.getView to colour the highlighted row; it starts at 0 to match
	 * onPostHandle, which loads the children of category 0.
	 */
	int selectedIndex = 0;
	/**
	 * This exact list object is shared with categoryAdapter, so it must be filled in place and
	 * never reassigned after initViews.
	 */
	List<TopicCategory> categories;	//类别数据
	List<DisChild> children;  //子类别数据
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_discussion_area);
		MetricsUtil.initMetrics(this);

		// Requests sent through this requester carry a request code, and onPostHandle switches on
		// that code.
		requestHelper = new HttpRequester(this, bHandler, this);
		// Both lists must exist before initViews runs; otherwise the adapters would hold null and
		// getCount would throw.
		categories = new ArrayList<TopicCategory>();
		children = new ArrayList<DisChild>();
		initViews();
		loadCategories();
	}
	
	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "讨论区");
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		
		categoryListView = (ListView) findViewById(R.id.discu_listView);
		MetricsUtil.setViewWidth(categoryListView, 220);
		categoryAdapter = new CategoryAdapter(categories);
		categoryListView.setAdapter(categoryAdapter);
		
		childGridView = (GridView) findViewById(R.id.discu_gridView);
		// Both spacings scale a MetricsUtil value by densityDpi / 160.0 and truncate it to an int;
		// for example, 50 at densityDpi 320 gives 100.
		childGridView.setVerticalSpacing((int)(MetricsUtil.toPxWidthAlt(75) * MetricsUtil.densityDpi / 160.0));
		childGridView.setHorizontalSpacing((int)(MetricsUtil.toPxWidthAlt(110) * MetricsUtil.densityDpi / 160.0));
		childAdapter = new ChildAdapter(children);
		childGridView.setAdapter(childAdapter);
		categoryListView.setOnItemClickListener(new DiscussionCategoryClickListener(this));
	}

	private void loadCategories(){
		Map<String, String> params = new HashMap<String, String>();
		// Sends an empty parameter map; the reply arrives in onPostHandle under
		// QUERY_TOPIC_CATEGORY, and its data is cast to TopicCategory.
		requestHelper.sendRequest(Constants.QUERY_TOPIC_CATEGORY, params, false, TopicCategory.class, true, false);
	}
	
	@Override
	protected void onPostHandle(int requestCode, Object data, boolean isSuccess, int code, Object response, Object dataErrorMessage) {
		super.onPostHandle(requestCode, data, isSuccess, code, response, dataErrorMessage);
		if (isSuccess) {
			switch (requestCode) {
			case Constants.QUERY_TOPIC_CATEGORY:
				TopicCategory category = (TopicCategory)data;
				// The response object is a wrapper, and the real categories are in its
				// topicCategoryList.
				List<TopicCategory> categoryList = category.topicCategoryList;
				if (categoryList != null && categoryList.size() > 0) {
					// Appends without clearing first, so every successful reply adds to whatever
					// the list already holds.
					categories.addAll(categoryList);
					// Only index 0's children are shown, matching the default selectedIndex; if
					// that category has none, the grid stays empty.
					if (categories.get(0).childList != null && categories.get(0).childList.size() > 0) {
						children.addAll(categories.get(0).childList);
						childAdapter.notifyDataSetChanged();
					}
				}
				// Runs even when the reply had no categories, so the list view is refreshed in
				// every success case.
				categoryAdapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} else if (dataErrorMessage != null) {
			// A failure with a null message produces no toast.
			ToastHelper.getInstance(this).show(dataErrorMessage.toString());
		}
	}
	
	// 分类适配器
	class CategoryAdapter extends BaseAdapter {
		
		private List<TopicCategory> topics;
		
		public CategoryAdapter(List<TopicCategory> topics) {
			this.topics = topics;
		}

		@Override
		public int getCount() {
			return this.topics.size();
		}

		@Override
		public Object getItem(int position) {
			return this.topics.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, so they are not stable when the list contents change.
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final CategoryHolder holder;
			// Recycled rows reuse the holder stored in the view's tag, which avoids repeated
			// findViewById calls.
			if (convertView == null) {
				holder = new CategoryHolder();
				convertView = LayoutInflater.from(DiscussionAreaActivity.this).inflate(R.layout.item_discussion_list, parent, false);

				holder.container = convertView.findViewById(R.id.item_disc_view);
				holder.label = (TextView) convertView.findViewById(R.id.item_disc_list_text);

				convertView.setTag(holder);
			} else {
				holder = (CategoryHolder) convertView.getTag();
			}
			//计算控件的大小
			MetricsUtil.setViewHeight(holder.container, 166);
			
			//为控件赋值
			holder.label.setText(this.topics.get(position).typeName);
			
			//设置字体颜色
			if(selectedIndex==position){
				// Both branches set a colour because rows are recycled; without the else, a
				// recycled row that was highlighted would stay green.
				holder.label.setTextColor(Color.parseColor("#7c8f2e"));
			}else{
				holder.label.setTextColor(Color.parseColor("#323232"));
			}
			
			return convertView;
		}

		class CategoryHolder {
			private View container;
			private TextView label;
		}
	}
	
	// 子类别列表适配器
	class ChildAdapter extends BaseAdapter {
		final DiscussionAreaActivity activity = DiscussionAreaActivity.this;
		
		List<DisChild> items;
		
		public ChildAdapter(List<DisChild> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items.size();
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
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ChildHolder holder;
			if (convertView == null) {
				holder = new ChildHolder();
				// Child cells inflate the same item layout as category rows, and setViewSize
				// changes only their dimensions.
				convertView = LayoutInflater.from(DiscussionAreaActivity.this).inflate(R.layout.item_discussion_list, parent, false);
			
				holder.container = convertView.findViewById(R.id.item_disc_view);
				holder.label = (TextView) convertView.findViewById(R.id.item_disc_list_text);
				
				convertView.setTag(holder);
			} else {
				holder = (ChildHolder) convertView.getTag();
			}
			//计算控件的大小
			MetricsUtil.setViewSize(holder.container, 260, 340);
			
			//为控件赋值
			holder.label.setText(items.get(position).typeName);
			// A new listener is attached on every bind, replacing the old one, so a recycled cell
			// always reports its current position.
			holder.container.setOnClickListener(new DiscussionChildClickListener(this, position));
			
			return convertView;
		}

		class ChildHolder {
			private View container;
			private TextView label;
		}
	}
}
