/*
 * Builds and submits a form that opens a shared booking for an existing venue order, whose order
 * id, total price and order line id arrive as intent extras. The cost mode (AA, free or custom
 * price) and the payment mode (online or in person) are tracked in costMode and payMode, and each
 * click updates both the field and the checkbox icons. The description is edited in
 * AddFightVenuesRequirementActivity and comes back through onActivityResult. On confirm, the
 * fields are validated and normalized into string params and posted as CREATE_VENUES_FIGHT.
 * onPostHandle then shows a toast and closes the screen on success.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.MyAddSubView;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.HashMap;

/**
 * 场馆拼场发起拼场
 */
public class VenuesAddActivity extends BaseActivity implements
		View.OnClickListener {
	MyAddSubView fightNumView;
	private EditText priceEdit;
	private Button okButton;
	private View requirementView;
	private ImageView checkAaView;
	private ImageView checkFreeView;
	private ImageView checkMyPriceView;
	private ImageView checkOnlinePayView;
	private ImageView checkPayInPersonView;
	private HttpRequester request;
	/**
	 * payMode uses 0 for online, 1 for in person and -1 for none chosen; costMode uses -1 for none
	 * chosen.
	 */
	private int costMode = -1,payMode=-1;// 1 aa 2 免费 3 自定义价格
	/**
	 * Starts at 1 and is sent as its decimal string in the fightNum param when the form is
	 * submitted.
	 */
	int fightNum = 1;
	private String fightDescription = "",costType="",perCost="",payType="0",orderVenId="",sellOrderId="",totalPrice="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.venues_add_pingchang);
		// getExtras() must be non-null or this throws; missing keys fall back to "" (or "0" for
		// totalPrice).
		orderVenId=this.getIntent().getExtras().getString("orderVenId","");
		totalPrice=this.getIntent().getExtras().getString("totalPrice","0");
		sellOrderId=this.getIntent().getExtras().getString("sellOrderMxId","");
		// Responses to requests sent through this requester are delivered back to onPostHandle
		// with the request key.
		request = new HttpRequester(this, bHandler,
				VenuesAddActivity.this);
		initViews();
		initDefaults();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "发起拼场");
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		requirementView = findViewById(R.id.requirement);
		requirementView.setOnClickListener(this);
		okButton = (Button) findViewById(R.id.btnOk);
		okButton.setOnClickListener(this);
		fightNumView = (MyAddSubView) findViewById(R.id.fightNum);
		fightNumView.setAddSubViewListener(new VenuesAddCountChangeListener(
				this));
		checkAaView = (ImageView) findViewById(R.id.check_aa);
		checkAaView.setOnClickListener(this);
		checkFreeView = (ImageView) findViewById(R.id.check_free);
		checkFreeView.setOnClickListener(this);
		checkMyPriceView = (ImageView) findViewById(R.id.check_my_price);
		checkMyPriceView.setOnClickListener(this);
		checkOnlinePayView = (ImageView) findViewById(R.id.check_online_pay);
		checkOnlinePayView.setOnClickListener(this);
		checkPayInPersonView = (ImageView) findViewById(R.id.check_pay_in_person);
		checkPayInPersonView.setOnClickListener(this);
		priceEdit = (EditText) findViewById(R.id.etPrice);
		// Caps the custom price text at 9 characters.
		priceEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(9) });
	}

	/**
	 * Preselects custom price and online payment, setting both the icons and the state fields so
	 * they agree before any click.
	 */
	private void initDefaults() {
		checkMyPriceView
				.setImageResource(R.drawable.site_selected);
		costMode = 3;
		checkOnlinePayView
				.setImageResource(R.drawable.site_selected);
		payMode = 0;
	}

	/**
	 * 费用模式
	 */
	private void selectFightType(int index) {
		// Reselecting the current mode does nothing; otherwise all three cost icons are cleared
		// and only the chosen one is marked.
		if (index != costMode) {
			checkAaView
					.setImageResource(R.drawable.site_unselect);
			checkFreeView
					.setImageResource(R.drawable.site_unselect);
			checkMyPriceView
					.setImageResource(R.drawable.site_unselect);

			switch (index) {
			case 1:
				checkAaView
						.setImageResource(R.drawable.site_selected);
				costMode = 1;
				break;
			case 2:
				checkFreeView
						.setImageResource(R.drawable.site_selected);
				costMode = 2;
				// Free mode also clears the payment selection, so switching back to AA or custom
				// price leaves payMode at -1 and the user must pick a payment mode again.
				payMode = -1;
				checkOnlinePayView.setImageResource(R.drawable.site_unselect);
				checkPayInPersonView.setImageResource(R.drawable.site_unselect);
				break;
			case 3:
				checkMyPriceView
						.setImageResource(R.drawable.site_selected);
				costMode = 3;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 支付方式
	 */
	private void selectPayType(int index) {
		// Works like selectFightType: a repeated index is ignored, both payment icons are cleared,
		// then the chosen one is marked.
		if (index != payMode) {
			checkOnlinePayView.setImageResource(R.drawable.site_unselect);
			checkPayInPersonView
					.setImageResource(R.drawable.site_unselect);

			switch (index) {
			case 0:
				checkOnlinePayView
						.setImageResource(R.drawable.site_selected);
				payMode = 0;
				break;
			case 1:
				checkPayInPersonView
						.setImageResource(R.drawable.site_selected);
				payMode = 1;
				break;
			default:
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPostHandle(int key, Object pData, boolean status,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(key, pData, status, statusCode, response, arg);
		// On success only CREATE_VENUES_FIGHT is handled, and the screen closes after the toast.
		if (status) {
			switch (key) {
			case Constants.CREATE_VENUES_FIGHT:// 发布拼场成功
				ToastHelper.getInstance(this).show("发布拼场成功");
				finish();
				break;
			}
		} else {
			// On failure, arg carries the server message shown to the user.
			if(arg!=null){
				ToastHelper.getInstance(this).show(arg.toString());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// resultCode is not checked; if the child returns no data, the NullPointerException is
		// caught and reported, and the previous description is kept.
		if (requestCode == 10001) {
			try {
				fightDescription = data.getStringExtra("content");
			} catch (Exception e) {
				PgyCrashManager.reportCaughtException(this, e);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.check_aa:
			selectFightType(1);
			break;
		case R.id.check_my_price:
			selectFightType(3);
			break;
		case R.id.check_free:
			selectFightType(2);
			break;
		case R.id.requirement:
			Intent mIntent = new Intent(this,
					AddFightVenuesRequirementActivity.class);
			// Passes the current description so the requirement screen can start from it; the
			// edited text returns under request code 10001.
			mIntent.putExtra("fightDescription", fightDescription);
			startActivityForResult(mIntent, 10001);
			break;
		case R.id.check_online_pay:
			// Payment clicks are ignored in free mode, so payMode stays -1 there.
			if (costMode != 2) {
				// 不是免费模式
				selectPayType(0);
			}
			break;
		case R.id.check_pay_in_person:
			if (costMode != 2) {
				selectPayType(1);
			}
			break;
		case R.id.btnOk://完成，发布拼场
			// Custom price needs non-empty text, at most one decimal point, and a value that is
			// not zero.
			if (costMode==3) {//自定义价格
				if (priceEdit.getText().toString().equals("")) {
					ToastHelper.getInstance(VenuesAddActivity.this)
							.show("请输入自定义价格");
					return;
				}
				costType="3";
				perCost=priceEdit.getText().toString();
				if (perCost.contains(".")) {
					// Input with more than one decimal point, or only a decimal point, is rejected.
					if (perCost.indexOf(".") != perCost.lastIndexOf(".") || perCost.length() == 1) {
						ToastHelper.getInstance(VenuesAddActivity.this).show(
								"请输入正确的自定义价格");
						return;
					}

					// Keeps at most one decimal digit, for example ".56" becomes "0.5", "12."
					// becomes "12.0" and "12.345" becomes "12.3".
					if (perCost.startsWith(".")) {
						perCost = "0" + perCost.substring(0, 2);
					} else if (perCost.endsWith(".")) {
						perCost = perCost + "0";
					} else {
						perCost = perCost.substring(0,
								perCost.indexOf(".") + 2);
					}
				}
				try {
					// Parses the raw text, not the truncated perCost, so "0.0" is rejected; if
					// parsing throws, the exception is reported and submission continues.
					if (Float.parseFloat(priceEdit.getText().toString()) == 0) {
						ToastHelper.getInstance(VenuesAddActivity.this)
								.show("请输入正确的自定义价格");
						return;
					}
				} catch (Exception e) {
					PgyCrashManager.reportCaughtException(this, e);
				}
			}else if(costMode==1){//AA
				costType="1";
			}else if(costMode==2){//free
				costType="2";
			}else{
				ToastHelper.getInstance(VenuesAddActivity.this).show("请选择人均费用");
				return;
			}
			
			// Maps payMode to payType; free mode with no payment chosen sends an empty payType
			// instead of showing the prompt.
			if (payMode==0) {
				payType="0";
			}else if(payMode==1){
				payType="1";
			}else if(costMode!=2){
				ToastHelper.getInstance(VenuesAddActivity.this).show("请选择拼场人员支付方式");
				return;
			}else{
				payType="";
			}
			
			HashMap<String,String> params = new HashMap<String, String>();
			params.put("fightNum", fightNum+"");
			params.put("fightDescription", fightDescription);
			params.put("orderVenId", orderVenId);
			params.put("costType", costType);
			params.put("perCost", perCost);
			params.put("payType", payType);
			// The totalPrice extra is sent under the key perPrice, and the sellOrderMxId extra
			// goes out under its own key.
			params.put("perPrice", totalPrice);
			params.put("sellOrderMxId", sellOrderId);
			request.sendRequest(Constants.CREATE_VENUES_FIGHT,
					params, false, null, true, false);
			break;
		}
	}
}
