/*
 * Lets the user choose which of their booked venues to share. Each time the screen resumes it
 * clears the shared groups list and requests the list again. The response is appended to that same
 * list, which the outer adapter also holds, and the empty view is shown or hidden to match. Each
 * group row holds a nested ListView with its own adapter. Its height is measured and set by hand
 * so that every venue in the group shows, and clicks on those child rows go to
 * PayOrderVenueItemClickListener.
 */
package com.obdeno.mdschool.activity.venues;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.FightVenueList;
import com.obdeno.mdschool.model.venues.PayOrderEntity;
import com.obdeno.mdschool.model.venues.PayOrderVenueEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FightableVenuesActivity extends BaseActivity {

	private ListView groupListView;
	private PayOrderGroupAdapter groupAdapter;
	/**
	 * The one list shared with groupAdapter; it is cleared and refilled in place and never
	 * reassigned, so the adapter always sees the current data.
	 */
	private List<PayOrderEntity> groups;
	private HttpRequester presenter;
	private ImageView iconView;
	private View emptyView;
	private View contentView;
	/**
	 * Sent as the createDate filter and never changed, so every request carries the empty value.
	 */
	private String createDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fightable_venues);
		// Called before initViews, which uses MetricsUtil.setViewMargins.
		MetricsUtil.initMetrics(this);
		presenter = new HttpRequester(this, bHandler, this);
		groups = new ArrayList<PayOrderEntity>();
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// groups is always set in onCreate, so this clears stale rows on every resume, including
		// the first, before the new request returns.
		if (groups != null) {
			groups.clear();
			// groupAdapter already exists here because initViews ran in onCreate, which comes
			// before onResume.
			groupAdapter.notifyDataSetChanged();
		}
		requestFightableVenues();
	}

	private void requestFightableVenues() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A page size of 2000 fetches everything in one request, since this screen does no paging.
		params.put("psize", "2000");
		params.put("createDate", createDate);
		presenter.sendRequest(Constants.FIGHTABLE_VENUES_LIST, params,
				false, FightVenueList.class, true, false);
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "选择可拼的场地");
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		groupListView = (ListView) findViewById(R.id.list);

		groupAdapter = new PayOrderGroupAdapter(groups);
		groupListView.setAdapter(groupAdapter);
		emptyView = findViewById(R.id.fight_venues_nothingView);
		contentView = findViewById(R.id.fight_venues_View);
		iconView = (ImageView) findViewById(R.id.fight_venues_icon);
		// Sets the icon's top margin through MetricsUtil, passing 468 with the other margins zero.
		MetricsUtil.setViewMargins(iconView, 0, 468, 0, 0);
	}

	@Override
	protected void onPostHandle(int callId, Object data,
			boolean isSuccess, int netCode, Object extraObj, Object errorObj) {
		super.onPostHandle(callId, data, isSuccess, netCode, extraObj,
				errorObj);
		if (isSuccess) {
			switch (callId) {
			case Constants.FIGHTABLE_VENUES_LIST:
				FightVenueList fights = (FightVenueList) data;
				List<PayOrderEntity> fightVenueList = fights
						.getFocusVenueList();
				// A null or empty result switches to the empty view, but the list was already
				// cleared in onResume.
				if (fightVenueList != null && fightVenueList.size() > 0) {
					groups.addAll(fightVenueList);
					contentView.setVisibility(View.VISIBLE);
					emptyView.setVisibility(View.GONE);
				} else {
					contentView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
				// Needed in both branches, because the list changed in onResume as well as here.
				groupAdapter.notifyDataSetChanged();
				break;
			}
		} else if (errorObj != null) {
			// A failed request with no error object shows nothing.
			ToastHelper.getInstance(this).show(errorObj.toString());
		}
	}

	class PayOrderGroupAdapter extends BaseAdapter {
		/**
		 * Never read in this class.
		 */
		final FightableVenuesActivity activity = FightableVenuesActivity.this;
		private LayoutInflater inflater = LayoutInflater
				.from(FightableVenuesActivity.this);
		List<PayOrderEntity> groups;

		public PayOrderGroupAdapter(List<PayOrderEntity> groups) {
			this.groups = groups;
		}

		@Override
		public int getCount() {
			return groups.size();
		}

		@Override
		public Object getItem(int position) {
			return groups.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			GroupViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.item_fightable_venues_activity, parent, false);
				holder = new GroupViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.groupName);
				holder.childList = (ListView) convertView
						.findViewById(R.id.groupList);

				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

			holder.nameView.setText(groups.get(position).getFkName());

			// A new child adapter is made on every bind, because each group has its own venue list
			// and picture; the group's large picture path is used for every child row.
			PayOrderVenueAdapter childAdapter = new PayOrderVenueAdapter(
					groups.get(position).getPayOrderVenueList(), groups.get(
							position).getBigPicPath());
			holder.childList.setAdapter(childAdapter);

			// 计算listview的高度
			int totalHeight = 0;
			for (int i = 0; i < childAdapter.getCount(); i++) {
				View listItem = childAdapter.getView(i, null, holder.childList);
				// measure(0, 0) passes an UNSPECIFIED spec, so each row reports its natural
				// height.
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}
			ViewGroup.LayoutParams params = holder.childList.getLayoutParams();
			params.height = totalHeight
					+ (holder.childList.getDividerHeight() * (childAdapter
							.getCount() - 1));
			holder.childList.setLayoutParams(params);

			holder.childList
					.setOnItemClickListener(new PayOrderVenueItemClickListener(
							this, position));
			return convertView;
		}

	}

	/**
	 * Inner classes of the activity, so the adapters can read the private fields directly.
	 */
	class GroupViewHolder {
		private TextView nameView;
		private ListView childList;
	}

	private class PayOrderVenueAdapter extends BaseAdapter {

		private LayoutInflater inflater = LayoutInflater
				.from(FightableVenuesActivity.this);
		private List<PayOrderVenueEntity> venues;
		private String picPath;

		public PayOrderVenueAdapter(List<PayOrderVenueEntity> venues,
				String picPath) {
			this.venues = venues;
			this.picPath = picPath;
		}

		@Override
		public int getCount() {
			return venues.size();
		}

		@Override
		public Object getItem(int position) {
			return venues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ChildViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.child_item_fightable_venues_activity, parent,
						false);
				holder = new ChildViewHolder();
				holder.nameView = (TextView) convertView
						.findViewById(R.id.childName);
				holder.timeView = (TextView) convertView.findViewById(R.id.time);
				holder.picView = (ImageView) convertView.findViewById(R.id.pic);
				convertView.setTag(holder);
			} else {
				holder = (ChildViewHolder) convertView.getTag();
			}

			ViewBinder.bindView(holder.nameView, venues.get(position)
					.getCertainVenuName());
			// The text is the book date, an em dash, then the start and end times joined by a
			// hyphen.
			ViewBinder.bindView(holder.timeView,
					venues.get(position).getBookDate() + "—"
							+ venues.get(position).getStartDate() + "-"
							+ venues.get(position).getEndDate());
			// ViewBinder is passed the ImageView and the picture path string.
			ViewBinder.bindView(holder.picView, picPath);
			return convertView;
		}

	}

	class ChildViewHolder {
		private TextView nameView;
		private TextView timeView;
		private ImageView picView;
	}
}
