/*
 * Shows one discount or stored-value card passed in as the Serializable "cardDetail" extra. It
 * also offers a button that opens the details of the venue the card belongs to. onCreate reads the
 * card before initViews, and both initViews and onClick dereference it, so the screen needs that
 * extra to be present.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.venues.VenuesNewDetailsActivity;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.my.MyCard;
import com.obdeno.mdschool.util.MetricsUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyCardDetailActivity extends BaseActivity implements View.OnClickListener{
	private TextView titleView,cardNameView,priceView,timeView;
	private View topView;
	private ImageView cardPicView;
	private Button okButton;
	private MyCard card;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mycard_details);
		MetricsUtil.initMetrics(this);
		// This card is the only data source for the screen. It is never reloaded, so the screen
		// shows the card as it was when the intent was built.
		card = (MyCard)getIntent().getSerializableExtra("cardDetail");
		initViews();
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText("惠卡详情");
		topView = findViewById(R.id.mycard_detail_viewtop);
		cardPicView = (ImageView)findViewById(R.id.mycard_detail_pic);
		cardNameView = (TextView)findViewById(R.id.mycard_detail_name);
		priceView = (TextView)findViewById(R.id.mycard_detail_price);
		timeView = (TextView)findViewById(R.id.mycard_detail_time);
		okButton = (Button)findViewById(R.id.mycard_detail_ok);
		okButton.setOnClickListener(this);
		// These heights and sizes are given to MetricsUtil, which onCreate initialises before
		// calling initViews.
		MetricsUtil.setViewHeight(topView, 260);
		MetricsUtil.setViewSize(cardPicView, 329, 202);
		
		cardNameView.setText(card.getCardname());
		ImageLoader.getInstance().displayImage(card.getCardpicpath(), cardPicView,DisplayHelper.defaultOptions);
		// The price is wrapped in a currency sign and a unit suffix. A sell price of 30 shows as
		// "￥30元". Expiry is shown after the "有效期至:" label.
		priceView.setText("￥"+card.getCardsellprice()+"元");
		timeView.setText("有效期至:"+card.getValidatedate());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mycard_detail_ok:
			Intent intent = new Intent(MyCardDetailActivity.this, VenuesNewDetailsActivity.class);
			// The card's venue id is passed under the "VenuesId" key expected by the venue details
			// screen.
			intent.putExtra("VenuesId", card.getVenueid());
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
