/*
 * Lets the user filter shared bookings by date and session, then returns the choice to the caller
 * as a result. onCreate sets the date text to today, builds the views and requests the sessions
 * for venueId. The response fills a grid of checkboxes, and each checkbox gets a
 * SingleSelectCheckListener for its position. Confirming sets RESULT_OK with the date and the
 * chosen session's venuSaleId and then finishes. The date icon opens a bottom TimePickerDialog;
 * its buttons are wired to listeners that receive this activity, and dismissDialog closes the
 * dialog when it is still showing.
 */
package com.obdeno.mdschool.activity.venues;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.ScreenFightVenue;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ScreenFightVenuesActivity extends BaseActivity implements
		View.OnClickListener {

	private HttpRequester presenter;
	private View rightButton;
	private TextView titleView;
	private View timeIcon;
	private GridView gridView;
	private SellOrderAdapter sellAdapter;
	private TextView dateView;
	private Button okButton;
	private String venueId;
	/**
	 * Holds the displayed "MM月dd日" text, not a full date, and is returned as-is in the result.
	 */
	String date = "";
	/**
	 * Read by both the adapter and onClick; it stays null until the first successful response.
	 */
	List<VenueSellOrderMxEntity> sells;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_screen_fight_venues);
		presenter = new HttpRequester(this, bHandler, this);
		venueId = getIntent().getExtras().getString("venueId", "");
		initViews();
		// Must run after initViews, because it writes into dateView.
		setTodayDate();
		requestSells();
	}

	private void setTodayDate() {
		// The format has no year, so the result carries only month and day.
		SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
		Date today = new Date();
		date = format.format(today);
		dateView.setText(date);
	}

	/** 请求场次数据 */
	private void requestSells() {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("venueId", venueId);
		presenter.sendRequest(Constants.SCRENN_FIGHT_VENUES,
				params, false, ScreenFightVenue.class, true, false);
	}

	private void initViews() {
		rightButton = findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("筛选拼场");
		okButton = (Button) findViewById(R.id.OK);
		okButton.setOnClickListener(this);
		gridView = (GridView) findViewById(R.id.grid);
		timeIcon = findViewById(R.id.timeIcon);
		timeIcon.setOnClickListener(this);
		dateView = (TextView) findViewById(R.id.tvDate);
	}

	@Override
	protected void onPostHandle(int callId, Object data,
			boolean isSuccess, int netCode, Object extraObj, Object errorObj) {
		super.onPostHandle(callId, data, isSuccess, netCode, extraObj,
				errorObj);
		if (isSuccess) {
			switch (callId) {
			case Constants.SCRENN_FIGHT_VENUES:
				ScreenFightVenue screenFightVenue = (ScreenFightVenue) data;
				// The grid is only filled for a non-null response; sells may still be null here,
				// which getCount handles.
				if (screenFightVenue != null) {
					sells = screenFightVenue.getSellsList();
					sellAdapter = new SellOrderAdapter();
					gridView.setAdapter(sellAdapter);
				}
				break;
			}
		} else {
			// Any failure shows the same generic load-failure toast, whatever the error was.
			ToastHelper.getInstance(this).show("数据加载失败");
		}
	}

	class SellOrderAdapter extends BaseAdapter {
		final ScreenFightVenuesActivity activity = ScreenFightVenuesActivity.this;

		private SellOrderAdapter() {
		}

		@Override
		public int getCount() {
			// Returns 0 before the response arrives, so an empty grid is safe.
			return sells == null ? 0 : sells.size();
		}

		@Override
		public Object getItem(int position) {
			return sells.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(
						ScreenFightVenuesActivity.this).inflate(
						R.layout.item_screen_fight_venues, parent, false);
			}
			CheckBox checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox);
			// Clears the old listener first; otherwise setChecked on a recycled view would fire
			// the previous position's listener with this row's state.
			checkBox.setOnCheckedChangeListener(null);
			checkBox.setChecked(sells.get(position).isSelected());
			checkBox.setOnCheckedChangeListener(new SingleSelectCheckListener(
					this, position));
			checkBox.setText(sells.get(position).getCertainVenuName());
			return convertView;
		}

	}

	@Override
	public void onClick(View v) {
		// venuSaleId defaults to "" so the caller always receives the key. When several sessions
		// are selected, the loop keeps the last one found.
		if (v.getId() == okButton.getId()) {
			Intent intent = new Intent(this,SelectFightVenuesActivity.class);
			intent.putExtra("date", date);
			intent.putExtra("venuSaleId", "");
			if (sells != null) {
				for (VenueSellOrderMxEntity sell : sells) {
					if (sell.isSelected()) {
						intent.putExtra("venuSaleId", sell.getVenuSaleId());
					}
				}
			}
			// The Intent names SelectFightVenuesActivity, but it is only used as the result data
			// for the calling screen.
			setResult(RESULT_OK, intent);
			finish();
		}

		// A separate if rather than else, so both buttons are checked on every click.
		if (v.getId() == timeIcon.getId()) {
			showDatePicker(dateView);
		}
	}

	private void showDatePicker(final TextView dateView) {
		final TimePickerDialog mDatePicker = new TimePickerDialog(this);

		// The title feature has to be requested before the dialog is shown.
		mDatePicker.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window dialogWindow = mDatePicker.getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.sf_time_dialog); // 添加动画
		mDatePicker.setShowHourMinute(false);
		mDatePicker.show();
		mDatePicker.setYearVisible(false);

		mDatePicker.getCancelView().setOnClickListener(
				new ScreenFightConfirmClickListener(this, mDatePicker));

		// Uses the same month/day pattern as setTodayDate, so the chosen date fits the format of
		// the date field.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日",
				Locale.getDefault());

		mDatePicker.getSureView().setOnClickListener(
				new ScreenFightDateClickListener(this, sdf, mDatePicker,
						dateView));
	}

	/** 关闭对话框 */
	void dismissDialog(Dialog dialog) {
		// Only dismisses a dialog that is still showing.
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
