/*
 * Loads the card lists for one venue and shows them in two ListViews: the venue's own cards on top
 * and other cards below. The "type" extra picks the request: "1" sends VENUES_CARD and any other
 * value sends VENUES_SUB_CARD. Both responses are handled the same way, and afterwards each list
 * is shown only when it has entries. Item clicks go to VenuesCardItemClickListener and
 * CardItemClickListener, which both receive this activity.
 */
package com.obdeno.mdschool.activity.venues;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.VenuesCardAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.model.venues.VenuesCardList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenuesCardActivity extends BaseActivity {
	private ListView fatherListView;
	private ListView subListView;
	private VenuesCardAdapter fatherAdapter;
	private VenuesCardAdapter subAdapter;
	List<VenuesCard> cards;
	List<VenuesCard> otherCards;
	private String venueId;
	private String orgCode;
	private String cardType;
	private HttpRequester request;
	private TextView titleView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_card);
		request = new HttpRequester(this, bHandler, this);
		// All three extras are read without defaults; cardType is dereferenced in requestCards, so
		// a missing "type" throws there.
		venueId = this.getIntent().getExtras().getString("VenuesId");
		orgCode = this.getIntent().getExtras().getString("orgCode");
		cardType = this.getIntent().getExtras().getString("type");
		initViews();
		requestCards();
		bindListeners();
	}

	private void bindListeners() {
		fatherListView.setOnItemClickListener(new VenuesCardItemClickListener(
				this));
		subListView.setOnItemClickListener(new CardItemClickListener(this));
	}

	private void requestCards() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("venueId", venueId);
		params.put("orgCode", orgCode);
		// Only the exact string "1" selects VENUES_CARD; any other non-null value falls through to
		// VENUES_SUB_CARD.
		if (cardType.equals("1")) {
			request.sendRequest(Constants.VENUES_CARD, params,
					false, VenuesCardList.class, true, false);
		} else {
			request.sendRequest(Constants.VENUES_SUB_CARD,
					params, false, VenuesCardList.class, true, false);
		}
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("场馆惠卡");
		fatherListView = (ListView) findViewById(R.id.venues_father_listView);
		subListView = (ListView) findViewById(R.id.venues_sub_listView);
	}

	@Override
	protected void onPostHandle(int key, Object pData, boolean status,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(key, pData, status, statusCode, response, arg);
		if (status) {
			switch (key) {
			// Both keys unpack the same VenuesCardList shape into cards and otherCards.
			case Constants.VENUES_CARD:
				VenuesCardList venuesCardList = (VenuesCardList) pData;
				cards = venuesCardList.getVenueCardList();
				otherCards = venuesCardList.getOtherVenueCardList();
				// A null list leaves the previous adapter in place, while an empty list gets a new
				// adapter but is hidden by updateListVisibility.
				if (cards != null) {
					fatherAdapter = new VenuesCardAdapter(this, cards);
					fatherListView.setAdapter(fatherAdapter);
				}
				if (otherCards != null) {
					subAdapter = new VenuesCardAdapter(this, otherCards);
					subListView.setAdapter(subAdapter);
				}
				updateListVisibility();
				break;
			case Constants.VENUES_SUB_CARD:
				VenuesCardList venuesCardList2 = (VenuesCardList) pData;
				cards = venuesCardList2.getVenueCardList();
				otherCards = venuesCardList2.getOtherVenueCardList();
				if (cards != null) {
					fatherAdapter = new VenuesCardAdapter(this, cards);
					fatherListView.setAdapter(fatherAdapter);
				}
				if (otherCards != null) {
					subAdapter = new VenuesCardAdapter(this, otherCards);
					subListView.setAdapter(subAdapter);
				}
				updateListVisibility();
				break;
			}
		} else {
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}

	/**
	 * Each list is visible only when its data is non-null and non-empty, and GONE otherwise.
	 */
	private void updateListVisibility() {
		if (cards != null && cards.size() > 0) {
			fatherListView.setVisibility(View.VISIBLE);
		} else {
			fatherListView.setVisibility(View.GONE);
		}
		if (otherCards != null && otherCards.size() > 0) {
			subListView.setVisibility(View.VISIBLE);
		} else {
			subListView.setVisibility(View.GONE);
		}
	}
}
