/*
 * Lists the user's consumption records page by page. loadData asks for ten records using the
 * cursor lastDate. onPostHandle appends the reply to the shared records list, clearing it first
 * when the cursor is empty, and toggles load-more; the adapter reads that same list.
 * Pull-to-refresh resets the cursor to the first page, and load-more sets it to the createDate of
 * the last record held.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.wallet.Consumption;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConsumptionActivity extends BaseActivity implements
		XListView.XListViewListener {
	private XListView listView;
	private HttpRequester requester;
	private List<Consumption> records;
	private ConsumptionAdapter adapter;
	/**
	 * Paging cursor sent as createDate; empty means the first page.
	 */
	private String lastDate = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_record);
		requester = new HttpRequester(this, bHandler, this);
		initViews();
		loadData();
	}

	private void initViews() {
		// This one list is shared with the adapter, so clearing or appending here changes what the
		// list shows after notifyDataSetChanged.
		records = new ArrayList<Consumption>();
		ViewBinder.bindView(findViewById(R.id.top_title), "消费记录");
		listView = (XListView) findViewById(R.id.card_record_listview);
		// Load-more stays off until a full page arrives.
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
		adapter = new ConsumptionAdapter(records);
		listView.setAdapter(adapter);
	}

	/**
	 * 加载数据
	 */
	private void loadData() {
		Map<String, String> params = new HashMap<String, String>();
		// The page size of 10 matches the < 10 check in onPostHandle that ends paging.
		params.put("psize", "10");
		params.put("createDate", lastDate);
		requester.sendRequest(Constants.CONSUMPTION_LIST,
				params, false, Consumption.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object objResult,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, objResult, success, statusCode, response,
				arg);
		if (success) {
			switch (requestCode) {
			case Constants.CONSUMPTION_LIST:// 获取消费记录
				List<Consumption> list = ((Consumption) objResult).myMoneyTransDetailList;
				// A null cursor, possible if the last record had no createDate, is also treated as
				// a first page and clears the list.
				if (lastDate == null || lastDate.length() == 0) {
					records.clear();
				}
				if (list != null && list.size() > 0) {
					records.addAll(list);
					// A short page means there is no more data. For example, a first page of 10
					// enables load-more, and a follow-up of 4 brings the total to 14 and disables
					// it.
					if (list.size() < 10) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
				} else {
					listView.setPullLoadEnable(false);
				}
				// Both indicators are stopped, since the reply may answer either a refresh or a
				// load-more.
				listView.stopRefresh();
				listView.stopLoadMore();
				adapter.notifyDataSetChanged();
				break;
			default:
				break;
			}
		} else {
			// On failure, paging is switched off until the next full page arrives.
			listView.setPullLoadEnable(false);
			listView.stopRefresh();
			listView.stopLoadMore();
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}

	private class ConsumptionAdapter extends BaseAdapter {
		private List<Consumption> records;

		public ConsumptionAdapter(List<Consumption> records) {
			this.records = records;
		}

		@Override
		public int getCount() {
			// Counts the activity's records list, the same object passed to the constructor.
			return records.size();
		}

		@Override
		public Object getItem(int i) {
			return records.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			ConsumptionViewHolder holder = null;
			if (view == null) {
				holder = new ConsumptionViewHolder();
				view = LayoutInflater.from(ConsumptionActivity.this).inflate(
						R.layout.item_consumption, viewGroup, false);
				holder.remarkText = (TextView) view
						.findViewById(R.id.item_consumption_name);
				holder.dateText = (TextView) view
						.findViewById(R.id.item_consumption_date);
				holder.amountText = (TextView) view
						.findViewById(R.id.item_consumption_amount);
				holder.categoryText = (TextView) view
						.findViewById(R.id.item_consumption_category);
				view.setTag(holder);
			} else {
				holder = (ConsumptionViewHolder) view.getTag();
			}
			// Rows are bound from the outer activity's list at position i, which is the same list
			// the adapter holds.
			holder.remarkText
					.setText(ConsumptionActivity.this.records.get(i).transRemark);
			holder.dateText
					.setText(ConsumptionActivity.this.records.get(i).transDate);
			holder.amountText
					.setText(ConsumptionActivity.this.records.get(i).transTotalAmt);
			holder.categoryText
					.setText(ConsumptionActivity.this.records.get(i).transTypeName);
			return view;
		}

		class ConsumptionViewHolder {
			private TextView remarkText;
			private TextView dateText;
			private TextView amountText;
			private TextView categoryText;
		}
	}

	@Override
	public void onRefresh() {
		// Rows are cleared when the first-page response arrives, so it is appended to an empty list.
		// lastDate is reset to request the first page.
		lastDate = "";
		loadData();
	}

	@Override
	public void onLoadMore() {
		// With no records held there is no cursor, so nothing is requested.
		if (records != null && records.size() > 0) {
			lastDate = records.get(records.size() - 1).createDate;
			loadData();
		}
	}
}
