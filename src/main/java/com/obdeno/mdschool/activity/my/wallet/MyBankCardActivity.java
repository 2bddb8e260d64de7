/*
 * Shows a card-selection list in a SwipeMenuListView. Its swipe menu comes from
 * BankCardSwipeMenuCreator, and its item clicks and menu clicks go to listener objects that are
 * given this activity. A header add button is also shown. The adapter always reports three rows
 * inflated from item_select_bankcard.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.swipelistview.SwipeMenuListView;

/**
 * 选择银行卡界面
 * 
 */
public class MyBankCardActivity extends BaseActivity {
	private SwipeMenuListView listView;
	private ImageView addButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_bankcard);
		initViews();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "选择银行卡");
		// The default right button is hidden, and rightButton5 is shown as the add button in its
		// place.
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		addButton = (ImageView) findViewById(R.id.rightButton5);
		addButton.setVisibility(View.VISIBLE);
		addButton.setOnClickListener(new AddBankCardClickListener(this));
		listView = (SwipeMenuListView) findViewById(R.id.select_bankcard_listview);
		setupSwipeMenu();
		BankCardAdapter adapter = new BankCardAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new BankCardItemClickListener(this));
	}

	/**
	 * 设置选项
	 */
	private void setupSwipeMenu() {
		// The list's touch tracking is reset to no row (-1 and null) before the menu creator and
		// menu click listener are set.
		listView.touchPosition = -1;
		listView.touchView = null;
		// step 1. create a MenuCreator
		BankCardSwipeMenuCreator creator = new BankCardSwipeMenuCreator(this);
		// step 2. listener item click event
		listView.setOnMenuItemClickListener(new BankCardMenuItemClickListener(
				this));
		// set creator
		listView.setMenuCreator(creator);
	}

	/**
	 * Converts dp to pixels using the display density; at density 2.0, 90 dp gives 180 px, and the
	 * int cast drops any fraction.
	 */
	final int dpToPx(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dp, getResources().getDisplayMetrics());
	}

	private class BankCardAdapter extends BaseAdapter {
		public BankCardAdapter() {
		}

		@Override
		public int getCount() {
			// Fixed count of three rows, independent of any data.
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
			// Recycled rows take their holder from the tag, and new rows are inflated with their
			// name, number and icon views cached; no values are bound here.
			BankCardViewHolder holder = null;
			if (view == null) {
				holder = new BankCardViewHolder();
				view = LayoutInflater.from(MyBankCardActivity.this).inflate(
						R.layout.item_select_bankcard, viewGroup, false);
				holder.nameText = (TextView) view
						.findViewById(R.id.item_select_bankcard_name);
				holder.numberText = (TextView) view
						.findViewById(R.id.item_select_bankcard_number);
				holder.iconImage = (ImageView) view
						.findViewById(R.id.item_select_bankcard_img);
				view.setTag(holder);
			} else {
				holder = (BankCardViewHolder) view.getTag();
			}

			return view;
		}

		class BankCardViewHolder {
			private TextView nameText;
			private TextView numberText;
			private ImageView iconImage;
		}
	}
}
