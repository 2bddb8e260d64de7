/*
 * Shows a usage-record list in an XListView. Its adapter always reports three rows, each inflated
 * from item_card_record, with the row's three text views cached in a holder.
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
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.xlistview.XListView;

public class CardRecordActivity extends BaseActivity implements
		XListView.XListViewListener {
	private XListView listView;
	private HttpRequester requester;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_card_record);
		requester = new HttpRequester(this, bHandler, this);
		initViews();
		loadData();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "使用记录");
		listView = (XListView) findViewById(R.id.card_record_listview);
		CardRecordAdapter adapter = new CardRecordAdapter();
		listView.setAdapter(adapter);
	}

	private void loadData() {

	}

	private class CardRecordAdapter extends BaseAdapter {
		public CardRecordAdapter() {
		}

		@Override
		public int getCount() {
			// The row count is fixed at three, independent of any data.
			return 3;
		}

		@Override
		public Object getItem(int i) {
			return null;
		}

		@Override
		public long getItemId(int i) {
			return 0;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewGroup) {
			// A recycled row reuses the holder read back from its tag, so findViewById runs only
			// when a row is first inflated. No text is set, so each row shows the layout's own
			// content.
			RecordViewHolder holder = null;
			if (view == null) {
				holder = new RecordViewHolder();
				view = LayoutInflater.from(CardRecordActivity.this).inflate(
						R.layout.item_card_record, viewGroup, false);
				holder.nameText = (TextView) view
						.findViewById(R.id.item_record_name);
				holder.dateText = (TextView) view
						.findViewById(R.id.item_record_date);
				holder.amountText = (TextView) view
						.findViewById(R.id.item_record_amount);
				// The holder is stored on the view so that later recycling can skip the lookups.
				view.setTag(holder);
			} else {
				holder = (RecordViewHolder) view.getTag();
			}

			return view;
		}

		class RecordViewHolder {
			private TextView nameText;
			private TextView dateText;
			private TextView amountText;
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {

	}
}
