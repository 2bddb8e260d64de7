/*
 * Shows the notice page for one venue ticket in a WebView and lets the user buy that one ticket.
 * onCreate reads the ticket and venue id from the intent, and initViews loads the ticket's page
 * and price. The submit button sends an order-confirm request for a single unit, and onPostHandle
 * routes on the returned total: a zero total goes straight to the order list, and anything else
 * goes to the payment screen. Back, from the title bar or the hardware key, first steps back
 * through web history before closing the screen.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SaleOrderMxList;
import com.obdeno.mdschool.model.venues.VenuesTicket;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.MidLineTextView;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//用户须知
public class VenuesUserInformationActivity extends BaseActivity implements
		View.OnClickListener {
	//顶部
	private TextView titleView;
	/**
	 * Shows the ticket's notice page; links stay inside it through UrlOverrideClient.
	 */
	private WebView webView;
	private MidLineTextView totalPriceView;
	private Button submitButton;
	/**
	 * Built with this activity's handler; the order-confirm result comes back in onPostHandle
	 * under VENUES_ORDER_CONFIRM_NEW.
	 */
	private HttpRequester requestHelper;
	
	/**
	 * Comes from the ticket extra; initViews and submitOrder both read it without a null check.
	 */
	private VenuesTicket ticket;
	private String venueId;
	/**
	 * totalAmount, bookNumber and payTypes are filled from the confirm response and passed on to
	 * the payment screen.
	 */
	private String totalAmount;
	private String bookNumber;
	private List<PayType> payTypes;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venues_user_information_activity);
		requestHelper = new HttpRequester(this, bHandler, this);
		// The ticket has to be read before initViews, which uses its URL and price.
		ticket = (VenuesTicket)(getIntent().getSerializableExtra("ticket"));
		// If the venueId key is missing, the venue id becomes an empty string.
		venueId = getIntent().getExtras().getString("venueId","");
		initViews();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void initViews() {
		findViewById(R.id.back).setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("用户须知");
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		
		webView = (WebView) findViewById(R.id.user_information_webview);
		webView.getSettings().setJavaScriptEnabled(true); //加载js  
		webView.getSettings().setLoadsImagesAutomatically(true);
		webView.setWebChromeClient(new WebChromeClient());
		// A null or empty show URL leaves the web view blank instead of loading anything.
		if (ticket.getShowUrl() != null && !ticket.getShowUrl().equals("")) {
			webView.loadUrl(ticket.getShowUrl());
		}
		webView.setWebViewClient(new UrlOverrideClient(VenuesUserInformationActivity.this));
		
		totalPriceView = (MidLineTextView) findViewById(R.id.user_information_totalprice);
		// The displayed price is the ticket's getPerperPrice value after the yuan sign;
		// submitOrder sends that same value as the order total.
		totalPriceView.setText("¥" + ticket.getPerperPrice());
		submitButton = (Button) findViewById(R.id.user_information_submit_btn);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.back:
			// Title-bar back steps back through web history first and closes the screen only when
			// there is no history left.
			if(webView.canGoBack()){  
                webView.goBack();  
			} else {
				finish();
			}
			break;
		case R.id.user_information_submit_btn:
			submitOrder();
			break;
		default:
			break;
		}
	}
	
	private void submitOrder() {
		// The order has exactly one line: the ticket's booking id as the goods relation id, a
		// count of 1, and the ticket's title, price and goods id, with an empty sale id and empty
		// dates.
		List<Object> list = new ArrayList<Object>();
		SaleOrderMxList saleOrderMxList = new SaleOrderMxList();
		saleOrderMxList.setVenuSaleId("");
		saleOrderMxList.setGoodRelId(ticket.getVentBookId());
		saleOrderMxList.setGoodCount("1");
		saleOrderMxList.setGoodName(ticket.getTitle());
		saleOrderMxList.setOrderPrice(ticket.getPerperPrice());
		saleOrderMxList.setGoodId(ticket.getGoodId());
		// Goods source here and book source below are both sent as "2".
		saleOrderMxList.setGoodSource("2");
		saleOrderMxList.setStartDate("");
		saleOrderMxList.setEndDate("");
		list.add(saleOrderMxList);
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("saleOrderMxList", list);
		params.put("venueId", venueId);
		params.put("bookSource", "2");
		// With a count of 1, the total equals the single line's price.
		params.put("totalAmount", ticket.getPerperPrice());
		// The response is parsed into OrderForm and handled in onPostHandle.
		requestHelper.sendRequest(Constants.VENUES_ORDER_CONFIRM_NEW, params, false,
				OrderForm.class, true, false);
	}
	
	@Override
	protected void onPostHandle(int requestCode, Object data,
			boolean success, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, success, statusCode, response, arg);
		// On success only the order-confirm code is handled; on failure the arg message, if
		// present, is shown as a toast.
		if (success) {
			switch (requestCode) {
			case Constants.VENUES_ORDER_CONFIRM_NEW:
				OrderForm orderForm = (OrderForm)data;
				totalAmount = orderForm.getTotalAmount();
				bookNumber = orderForm.getBookNumber();
				payTypes = orderForm.getPayTypeList();
				// Only these four spellings of zero count as free: "0.00" ends at the order list
				// with a success toast, while "12.50" opens the payment screen.
				if (totalAmount.equals("0") || totalAmount.equals("0.0") ||
						totalAmount.equals(".0") || totalAmount.equals("0.00")) {
					ToastHelper.getInstance(VenuesUserInformationActivity.this).show("订单生成成功~");
					Intent intent = new Intent(VenuesUserInformationActivity.this,
							MyOrderFormActivity.class);
					startActivity(intent);
					// Finishing removes this screen, so going back from the next screen does not
					// return to an order that was already placed.
					finish();
				} else {
					Intent intent = new Intent(this,
							VenuesPaymentActivity.class);
					intent.putExtra("totalAmount", totalAmount);
					intent.putExtra("bookNumber", bookNumber);
					intent.putExtra("payTypeList", (Serializable) payTypes);
					intent.putExtra("payType", "2");
					startActivity(intent);
					finish();
				}
				break;
			default:
				break;
			}
		} else {
			if (arg != null) {
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}
	
	//捕捉返回键
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {  
	         // The hardware back key follows the same rule as the title-bar back: web history
	         // first, then finish.
	         if ((keyCode == KeyEvent.KEYCODE_BACK)){
	        	 if(webView.canGoBack() && keyCode == KeyEvent.KEYCODE_BACK){  
	                 webView.goBack();  
	                 return true;  
	             }
	        	 finish();
	         }
	         // After finish the key event still goes to the superclass.
	         return super.onKeyDown(keyCode, event);  
	    }  
}
