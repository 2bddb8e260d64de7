/*
 * Screen shown after a successful scan that lists what the scanned code matches and sends a sign
 * request for the tapped item. The "returnType" extra picks the mode: "1" shows a user with
 * activities and fight orders and may offer add-friend, "2" shows a venue with its pay orders.
 * readIntentExtras fills the fields before initViews builds the adapter from them.
 * ResultItemClickListener sets name and headPath and calls sendSignRequest, and onPostHandle
 * forwards those values to QRResultActivity. The add-friend classes share canAddFriend and
 * progressDialog with this activity through package access.
 */
package com.obdeno.zxing;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.QrResultAdapter;
import com.obdeno.mdschool.model.zxing.ActivityAndFightMood;
import com.obdeno.mdschool.model.zxing.ActivityEntity;
import com.obdeno.mdschool.model.zxing.FightOrder;
import com.obdeno.mdschool.model.zxing.LoginInfo;
import com.obdeno.mdschool.model.zxing.PayOrder;
import com.obdeno.mdschool.model.zxing.VenueEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QRResultSuccessActivity extends BaseActivity {
	private TextView titleText;
	private ImageView userHead;
	private TextView userName;
	private TextView tipText;
	private ImageView addFriendButton;
	private TextView addFriendButton2;
	private ListView listView;
	private QrResultAdapter adapter;
	private HttpRequester presenter;
	private LoginInfo loginInfo;
	/**
	 * These lists and entities are package-visible so ResultItemClickListener can map a tapped
	 * position back to the item it came from.
	 */
	List<ActivityEntity> activities;
	List<ActivityAndFightMood> moods;
	VenueEntity venue;
	List<PayOrder> payOrders;
	List<FightOrder> fightOrders;
	/**
	 * name and headPath are set by ResultItemClickListener just before a request and read in
	 * onPostHandle when it succeeds.
	 */
	String name;
	String headPath;
	String returnType;
	String launchUserId;
	/**
	 * Starts true and is cleared by AddFriendClickListener once a request has been sent.
	 */
	boolean canAddFriend = true;
	/**
	 * Created by AddFriendClickListener and dismissed by the add-friend callbacks; it is null
	 * until the first tap.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Time in milliseconds of the last accepted list click, used to ignore clicks that come within
	 * 3000 ms of it.
	 */
	Long lastClickTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_result_2);
		presenter = new HttpRequester(this, bHandler, this);
		// Setting it to 0 lets the first click pass; left null, the subtraction in
		// ResultItemClickListener would throw when it unboxes the value.
		lastClickTime = 0L;
		readIntentExtras();
		initViews();
	}

	@SuppressWarnings("unchecked")
	private void readIntentExtras() {
		returnType = this.getIntent().getStringExtra("returnType");
		launchUserId = this.getIntent().getStringExtra("launchUserId");
		// returnType must be present or equals throws; any value other than "1" takes the venue
		// branch in initViews, which needs the venue read in the "2" case.
		if (returnType.equals("1")) {
			loginInfo = (LoginInfo) this.getIntent().getSerializableExtra(
					"loginInfoEntity");
			activities = (List<ActivityEntity>) this.getIntent()
					.getSerializableExtra("activityEntityList");
			fightOrders = (List<FightOrder>) this.getIntent()
					.getSerializableExtra("fightOrderList");
		} else if (returnType.equals("2")) {
			venue = (VenueEntity) this.getIntent().getSerializableExtra(
					"venueEntity");
			payOrders = (List<PayOrder>) this.getIntent().getSerializableExtra(
					"payOrderMxlist");
		}
	}

	private void initViews() {
		this.userHead = (ImageView) findViewById(R.id.userHead);
		this.userName = (TextView) findViewById(R.id.userName);
		this.tipText = (TextView) findViewById(R.id.qrResultTip);
		this.addFriendButton = (ImageView) findViewById(R.id.addFriend);
		this.addFriendButton2 = (TextView) findViewById(R.id.addFriend2);
		this.titleText = (TextView) this.findViewById(R.id.top_title);
		titleText.setText("二维码扫描");
		this.listView = (ListView) findViewById(R.id.listView);
		// Order matters: all activities come first with type "0", then fight orders with type "2".
		// With 3 activities and 2 orders, positions 0 to 2 are activities and 3 to 4 are orders,
		// and ResultItemClickListener relies on this.
		if (returnType.equals("1")) {
			moods = new ArrayList<ActivityAndFightMood>();
			if (activities != null) {
				for (int i = 0; i < activities.size(); i++) {
					ActivityAndFightMood mood = new ActivityAndFightMood();
					mood.setActId(activities.get(i).getActId());
					mood.setActName(activities.get(i).getActName());
					mood.setActSmallPicPath(activities.get(i)
							.getActSmallPicPath());
					mood.setSportType(activities.get(i).getSportType());
					mood.setUpdateDate(activities.get(i).getUpdateDate());
					mood.setType("0");
					moods.add(mood);
				}
			}
			if (fightOrders != null) {
				for (int i = 0; i < fightOrders.size(); i++) {
					ActivityAndFightMood mood = new ActivityAndFightMood();
					mood.setType("2");
					mood.setGoodName(fightOrders.get(i).getGoodName());
					mood.setSmallPicPath(fightOrders.get(i).getSmallPicPath());
					mood.setSubBookId(fightOrders.get(i).getSubBookId());
					moods.add(mood);
				}
			}
			// In user mode the adapter gets an empty pay-order list and an empty picture path.
			adapter = new QrResultAdapter(this, returnType, moods,
					new ArrayList<PayOrder>(), "");
		} else {
			// In venue mode the adapter gets no moods, the pay orders and the venue's picture
			// path.
			adapter = new QrResultAdapter(this, returnType,
					new ArrayList<ActivityAndFightMood>(), payOrders,
					venue.getVenueBigPicPath());
		}
		listView.setAdapter(adapter);
		if (returnType.equals("1")) {
			ViewBinder.bindView(userHead, loginInfo.getBigpicPath());
			ViewBinder.bindView(userName, loginInfo.getNickname());
			ViewBinder.bindView(tipText, "符合当前扫描结果的活动如下,请选择:");
			// The tip shows only when there are activities, so fight orders alone leave it hidden.
			if (activities != null && activities.size() > 0) {
				tipText.setVisibility(View.VISIBLE);
			} else {
				tipText.setVisibility(View.INVISIBLE);
			}
		} else {
			ViewBinder.bindView(userHead, venue.getVenueBigPicPath());
			ViewBinder.bindView(userName, venue.getVenName());
			ViewBinder.bindView(tipText, "符合当前扫描结果的订单如下,请选择:");
			if (payOrders != null && payOrders.size() > 0) {
				tipText.setVisibility(View.VISIBLE);
			} else {
				tipText.setVisibility(View.INVISIBLE);
			}
		}
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		// Both add-friend buttons start hidden. Only user mode shows one: the image button when
		// isMyFriend is false, the text otherwise.
		addFriendButton.setVisibility(View.GONE);
		addFriendButton2.setVisibility(View.GONE);
		if (returnType.equals("1")) {
			if (!isMyFriend(launchUserId)) {
				addFriendButton.setVisibility(View.VISIBLE);
			} else {
				addFriendButton2.setVisibility(View.VISIBLE);
			}
		}
		// The listener is attached even while the button is hidden; canAddFriend limits it to a
		// single request.
		addFriendButton.setOnClickListener(new AddFriendClickListener(this));
	}

	/**
	 * Sends request 1024 with the scanned user's id, the sign type and the chosen item's id.
	 * ResultItemClickListener uses sign type "0" for activities, "2" for fight orders and "1" for
	 * pay orders.
	 */
	final void sendSignRequest(String projectId, String signType) {
		Map<String, String> param = new HashMap<String, String>();
		param.put("launchUserId", launchUserId);
		param.put("signType", signType);
		param.put("projectId", projectId);
		presenter.sendRequest(1024, param, false, null, false, false);
	}

	@Override
	protected void onPostHandle(int requestid, Object data,
			boolean isSuccess, int statusCode, Object response,
			Object arg) {
		super.onPostHandle(requestid, data, isSuccess, statusCode,
				response, arg);
		if (isSuccess) {
			switch (requestid) {
			// On a successful 1024 request it opens QRResultActivity as type "2" with the tapped
			// item's name and picture; both returnType branches put the same extras.
			case 1024:
				Intent intent = new Intent(QRResultSuccessActivity.this,
						QRResultActivity.class);
				intent.putExtra("type", "2");
				if (returnType.equals("1")) {
					intent.putExtra("name", name);
					intent.putExtra("headPath", headPath);
					intent.putExtra("result", "扫码成功!");
				} else {
					intent.putExtra("name", name);
					intent.putExtra("headPath", headPath);
					intent.putExtra("result", "扫码成功!");
				}
				QRResultSuccessActivity.this.startActivity(intent);
				break;
			}
		} else {
			// Any failed request opens the result screen as type "1", which that screen shows as a
			// scan failure.
			Intent intent = new Intent(QRResultSuccessActivity.this,
					QRResultActivity.class);
			intent.putExtra("type", "1");
			QRResultSuccessActivity.this.startActivity(intent);
		}
	}
}
