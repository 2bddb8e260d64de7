/*
 * Shows the bookable slots of one venue, date and time window in a grid and lets the user pick up
 * to the count passed in, then opens VenuesOrderConfirmationNewActivity with the picks. onCreate
 * reads the extras, builds the grid over an empty list and requests the slots, and onPostHandle
 * swaps in the response list. Each slot's isSale string doubles as its state: entries with "1" are
 * never changed or picked, "0" is unpicked and "2" picked. selectedSlots must mirror the "2"
 * entries, and onItemClick updates both together before refreshing the grid and the book button.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.ReservationGridAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.SellOrderEntityForCZ;
import com.obdeno.mdschool.model.venues.SellOrderListForCZ;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预定场地
 *
 */
public class VenueReservationNewActivity extends BaseActivity implements
		OnClickListener, OnItemClickListener {

	private String venueId;
	private String venueName;
	private String date;
	private String startTime;
	private String endTime;
	private String timeInterval;
	/**
	 * Largest number of slots that may be picked; a value of 1 switches the adapter to single
	 * selection.
	 */
	private int selectCount;

	HttpRequester dataRequester;
	private GridView venuesGrid;
	private TextView bookButton;
	private ReservationGridAdapter slotAdapter;

	private List<SellOrderEntityForCZ> slots; // 场地
	/**
	 * Must hold exactly the slots whose isSale is "2"; onClick passes it on as is.
	 */
	private List<SellOrderEntityForCZ> selectedSlots; // 待确认的场地

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venues_reservation_new);
		dataRequester = new HttpRequester(VenueReservationNewActivity.this,
				bHandler, this);

		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Both lists must exist before initViews hands slots to the adapter.
		slots = new ArrayList<SellOrderEntityForCZ>();
		selectedSlots = new ArrayList<SellOrderEntityForCZ>();

		readIntentExtras();
		initViews();
		requestSlots();
	}

	private void readIntentExtras() {
		Intent intent = getIntent();
		venueId = intent.getExtras().getString("venueId", "");
		venueName = intent.getExtras().getString("venueName", "");
		date = intent.getExtras().getString("date", "");
		startTime = intent.getExtras().getString("startTime", "");
		endTime = intent.getExtras().getString("endTime", "");
		timeInterval = intent.getExtras().getString("timeInterval", "");
		// The "venSelCount" extra must be a decimal integer string; when it is absent, parsing the
		// empty default throws NumberFormatException.
		selectCount = Integer.parseInt(intent.getExtras().getString(
				"venSelCount", ""));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("venueId", venueId);
		outState.putString("venueName", venueName);
		outState.putString("startTime", startTime);
		outState.putString("endTime", endTime);
		outState.putString("timeInterval", timeInterval);
		// Saved as an int although the intent carries it as a string, so restore reads it with
		// getInt.
		outState.putInt("venSelCount", selectCount);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Android calls this after onCreate, so these values replace the intent's only after the
		// title and the request have already used them.
		venueId = savedInstanceState.getString("venueId");
		venueName = savedInstanceState.getString("venueName");
		startTime = savedInstanceState.getString("startTime");
		endTime = savedInstanceState.getString("endTime");
		timeInterval = savedInstanceState.getString("timeInterval");
		selectCount = savedInstanceState.getInt("venSelCount");
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void initViews() {

		// 顶部栏
		TextView title = (TextView) findViewById(R.id.top_title);
		// The time window from the extras goes into the title; for example startTime "9:00" and
		// endTime "11:00" give 预订场地(9:00-11:00).
		title.setText("预订场地" + "(" + startTime + "-" + endTime + ")");

		venuesGrid = (GridView) findViewById(R.id.venues_grid_view);

		bookButton = (TextView) findViewById(R.id.book_btn);
		// Stays disabled until updateBookButton sees at least one pick.
		bookButton.setEnabled(false);
		bookButton.setOnClickListener(this);

		boolean isSingleSelection = selectCount == 1 ? true : false;
		slotAdapter = new ReservationGridAdapter(this, slots, isSingleSelection);
		venuesGrid.setAdapter(slotAdapter);

		venuesGrid.setOnItemClickListener(this);
	}

	private void requestSlots() {
		// Sends the venue, date and time window from the extras; timeInterval is passed through
		// unchanged.
		Map<String, String> getDataMap = new HashMap<String, String>();
		getDataMap.put("venueId", venueId);
		getDataMap.put("date", date);
		getDataMap.put("startTime", startTime);
		getDataMap.put("endTime", endTime);
		getDataMap.put("timeInterval", timeInterval);
		dataRequester.sendRequest(Constants.SELL_ORDER_LIST_CZ,
				getDataMap, false, SellOrderListForCZ.class, true, false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.book_btn:
			if (selectedSlots == null || selectedSlots.size() <= 0) {
				ToastHelper.getInstance(this).show("请至少选择一个场地~");
			} else {
				Intent i = new Intent(VenueReservationNewActivity.this,
						VenuesOrderConfirmationNewActivity.class);
				i.putExtra("data", (Serializable) selectedSlots);
				i.putExtra("venueId", venueId);
				i.putExtra("venueName", venueName);

				// other data
				i.putExtra("saleForm", "");
				// saleForm is sent empty, and the booking date travels under the key saleDate
				// rather than date.
				i.putExtra("saleDate", date);
				i.putExtra("startTime", startTime);
				i.putExtra("endTime", endTime);
				startActivity(i);
			}

			break;
		}
	}

	@Override
	protected void onPostHandle(int requestCode, Object data,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, success, statusCode, response,
				arg);
		if (!success) {
			return;
		}
		switch (requestCode) {

		// 查询可预定场地信息
		case Constants.SELL_ORDER_LIST_CZ:
			// The response list replaces slots and is handed to the adapter; onItemClick later
			// rereads it from the adapter.
			slots = ((SellOrderListForCZ) data).getOrderSellList();
			slotAdapter.setEntities(slots);
			slotAdapter.notifyDataSetChanged();
			// A null or empty list only triggers a toast, and the grid then shows nothing.
			if (slots == null || slots.size() == 0) {
				ToastHelper.getInstance(getApplicationContext()).show("暂无场地开放信息！");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// slots is reread from the adapter so positions match what the grid shows.
		slots = slotAdapter.getEntities();

		// 单选
		if (slotAdapter.isSelectable()) {
			if (!"1".equals(slots.get(position).getIsSale())) {
				selectedSlots.clear();
				for (int i = 0; i < slots.size(); ++i) {
					if (!"1".equals(slots.get(i).getIsSale())) {
						if (i == position) {
							slots.get(i).setIsSale("2");
							selectedSlots.add(slots.get(i));
						} else
							slots.get(i).setIsSale("0");
					}
				}
			}
			// 多选
		} else {
			if (!"1".equals(slots.get(position).getIsSale())) {
				// Below the limit, a tap toggles only the entry at position between "0" and "2",
				// adding it to or removing it from selectedSlots.
				if (selectedSlots.size() < selectCount) {
					for (int i = 0; i < slots.size(); ++i) {
						if (!"1".equals(slots.get(i).getIsSale())) {
							if (i == position) {
								if ("0".equals(slots.get(i).getIsSale())) {
									slots.get(i).setIsSale("2");
									selectedSlots.add(slots.get(i));
								} else if ("2".equals(slots.get(i).getIsSale())) {
									slots.get(i).setIsSale("0");
									selectedSlots.remove(slots.get(i));
								}
							}
						}
					}
				} else if (selectedSlots.size() == selectCount) {
					// At the limit, a "0" entry is refused with a toast and a "2" entry is
					// unpicked. With selectCount 2 and A, B picked, tapping C shows the toast,
					// while tapping A frees a place.
					for (int i = 0; i < slots.size(); ++i) {
						if (!"1".equals(slots.get(i).getIsSale())) {
							if (i == position) {
								if ("0".equals(slots.get(i).getIsSale()))
									ToastHelper.getInstance(getApplicationContext()).show(
											"最多只可选" + selectCount + "片场地");
								else if ("2".equals(slots.get(i).getIsSale())) {
									slots.get(i).setIsSale("0");
									selectedSlots.remove(slots.get(i));
								}
							}
						}
					}
				}
			}
		}
		// The grid is redrawn and the button synced with selectedSlots after every tap, including
		// ignored ones.
		slotAdapter.notifyDataSetChanged();
		updateBookButton();
	}

	private void updateBookButton() {
		// The label shows the pick count, for example 已预订(2)片 for two picks; the button is enabled
		// and colored only when the count is above zero.
		bookButton.setText("已预订(" + selectedSlots.size() + ")片");
		if (selectedSlots.size() > 0) {
			bookButton.setEnabled(true);
			bookButton
					.setBackgroundResource(R.drawable.venues_confirm_btn);
		} else {
			bookButton.setEnabled(false);
			bookButton
					.setBackgroundResource(R.drawable.venues_confirm_btn_gray);
		}
	}
}
