/*
 * Shows one venue card passed in as a serializable extra, with its picture, sale price,
 * struck-through original price and validity date. A quantity stepper reports to
 * BuyCardCountChangeListener. The buy button posts a PAYMENT_CARD order whose total is sale price
 * times quantity. When the server returns an OrderForm, its amount, booking number and payment
 * options are forwarded to VenuesPaymentActivity.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.VenuesCard;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.MyAddSubView;
import com.obdeno.mdschool.view.ToastHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenuesBuyCardActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView titleView, nameView, timeView;
	TextView newPriceView;
	TextView oldPriceView;
	private Button buyButton;
	MyAddSubView numberView;
	private ImageView picView;
	private View cardView;
	VenuesCard card;
	private HttpRequester request;
	private String totalAmount, bookNumber;
	private List<PayType> payTypes;
	/**
	 * Multiplied into totalAmount and sent as goodCount; starts at 1.
	 */
	int quantity = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_buy_card);
		request = new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		// The card extra is required: initViews dereferences it right away and would throw if it
		// were null.
		card = (VenuesCard) getIntent().getSerializableExtra("card");
		initViews();
		initListeners();
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("购买惠卡");
		cardView = findViewById(R.id.venues_buy_card_view1);
		picView = (ImageView) findViewById(R.id.venues_buy_card_pic);
		nameView = (TextView) findViewById(R.id.venues_buy_card_name);
		newPriceView = (TextView) findViewById(R.id.venues_buy_card_new_price);
		oldPriceView = (TextView) findViewById(R.id.venues_buy_card_old_price);
		buyButton = (Button) findViewById(R.id.venues_buy_card_button);
		buyButton.setOnClickListener(this);
		timeView = (TextView) findViewById(R.id.venues_buy_card_time);
		// The validity line is filled only for a non-null, non-empty date; otherwise the view
		// keeps its layout text.
		if(card.getValidateDate()!=null&&!card.getValidateDate().equals("")){
			timeView.setText("有效期: "+card.getValidateDate());
		}
		numberView = (MyAddSubView) findViewById(R.id.venues_buy_card_number);
		MetricsUtil.setViewHeight(cardView, 260);
		MetricsUtil.setViewSize(picView, 329, 202);
		// Strike-through marks the original price as replaced by the sale price.
		oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		nameView.setText(card.getCardName());
		ImageLoader.getInstance().displayImage(card.getCardPicpath(), picView,
				DisplayHelper.defaultOptions);
		newPriceView.setText("￥" + card.getCardSellPrice() + "元");
		oldPriceView.setText("原价 ￥" + card.getCardPrice() + "元");
	}

	private void initListeners() {
		numberView.setAddSubViewListener(new BuyCardCountChangeListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_buy_card_button:
			submitOrder();
			break;
		}
	}
	
	private void submitOrder() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("paySource", "4");
		params.put("venuCardId", card.getVenueCardId());
		params.put("cardName", card.getCardName());
		// trim() is needed because BigDecimal rejects surrounding spaces; for example a sale price
		// of "10" with quantity 2 gives 20, whose floatValue prints as "20.0".
		params.put("totalAmount", new BigDecimal(card.getCardSellPrice().trim())
				.multiply(BigDecimal.valueOf(quantity)).floatValue() + "");
		params.put("goodId", card.getGoodId());
		params.put("goodCount", "" + quantity);
		request.sendRequest(Constants.PAYMENT_CARD, params, false,
				OrderForm.class, true, false);
	
	}

	@Override
	protected void onPostHandle(int key, Object pData, boolean status,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(key, pData, status, statusCode, response, arg);
		if (status) {
			switch (key) {
			case Constants.PAYMENT_CARD:
				// pData is an OrderForm because that class was passed to sendRequest for this key.
				OrderForm orderForm = (OrderForm) pData;
				totalAmount = orderForm.getTotalAmount();
				bookNumber = orderForm.getBookNumber();
				payTypes = orderForm.getPayTypeList();
				Intent paymentIntent = new Intent(VenuesBuyCardActivity.this,
						VenuesPaymentActivity.class);
				paymentIntent.putExtra("totalAmount", totalAmount);
				paymentIntent.putExtra("bookNumber", bookNumber);
				// The list is cast to Serializable for putExtra; this cast succeeds only if the
				// returned list's concrete class implements Serializable.
				paymentIntent.putExtra("payTypeList",
						(Serializable) payTypes);
				paymentIntent.putExtra("payType", "2");
				startActivity(paymentIntent);
				break;
			}
		} else {
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}
}
