/*
 * Shows a payment confirmation form for the Sport given in the "Sport" extra: order number,
 * activity name, cost, coupon row and total, then four payment-option rows. Each option's check
 * image gets its own click listener, and the submit button gets another. onCreate binds these
 * views and then starts a Timer for a 15-minute countdown whose task runs once a second, and
 * onDestroy cancels it. formatCountdown turns a count of seconds into the text shown for the
 * countdown.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.model.sport.Sport;

import java.util.Timer;

public class SportPaymentConfirmationActivity extends BaseActivity {

	private TextView titleView;
	private View orderItemView;
	private View nameItemView;
	private View costItemView;
	private View couponItemView;
	private View offlineItemView;
	private View cardItemView;
	private View alipayItemView;
	private View unionPayItemView;
	private Sport sport;
	private TextView orderKeyView;
	private TextView orderValueView;
	private TextView nameKeyView;
	private TextView nameValueView;
	private TextView costKeyView;
	private TextView costValueView;
	private TextView couponKeyView;
	private TextView couponValueView;
	private TextView totalView;
	private ImageView offlineIcon;
	private ImageView cardIcon;
	private ImageView alipayIcon;
	private ImageView unionPayIcon;
	private Button submitButton;

	ImageView offlineCheck;
	ImageView cardCheck;
	ImageView alipayCheck;
	ImageView unionPayCheck;
	private TextView offlineTitleView;
	private TextView offlineDescView;
	private TextView cardTitleView;
	private TextView cardDescView;
	private TextView alipayTitleView;
	private TextView alipayDescView;
	private TextView unionPayTitleView;
	private TextView unionPayDescView;
	boolean confirmed = false;
	TextView payRestView;

	Timer countdownTimer;
	/**
	 * Starts at 900 in startCountdown; the timer task is given this activity as its argument.
	 */
	int remainingSeconds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_paymentconfirmation);

		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.sport_bmqr);
		// This must be non-null, because bindViews reads its name and cost.
		sport = (Sport) getIntent().getSerializableExtra("Sport");
		bindViews();
		startCountdown();
	}

	@Override
	protected void onDestroy() {
		// Cancelling the Timer before super ends its background thread, so the task no longer runs
		// after the screen is gone.
		countdownTimer.cancel();
		super.onDestroy();
	}

	void bindViews() {
		orderItemView = findViewById(R.id.view1);
		nameItemView = findViewById(R.id.view2);
		costItemView = findViewById(R.id.view3);
		couponItemView = findViewById(R.id.view4);
		offlineItemView = findViewById(R.id.view5);
		cardItemView = findViewById(R.id.view6);
		alipayItemView = findViewById(R.id.view7);
		unionPayItemView = findViewById(R.id.view8);

		// All eight rows reuse one item layout with the same ids (textKey and textValue, or zffs,
		// zfsm, image and check), so each lookup is scoped to its own row view instead of the
		// whole activity.
		orderKeyView = (TextView) orderItemView.findViewById(R.id.textKey);
		orderValueView = (TextView) orderItemView.findViewById(R.id.textValue);
		orderKeyView.setText(R.string.sport_ddbh);
		orderValueView.setText("351665484631");

		nameKeyView = (TextView) nameItemView.findViewById(R.id.textKey);
		nameValueView = (TextView) nameItemView.findViewById(R.id.textValue);
		nameKeyView.setText(R.string.activity_name);
		nameValueView.setText(sport.getActName());

		costKeyView = (TextView) costItemView.findViewById(R.id.textKey);
		costValueView = (TextView) costItemView.findViewById(R.id.textValue);
		costKeyView.setText("活动费用");
		costValueView.setText(sport.getPerCost());
		costValueView.setTextColor(getResources().getColor(R.color.zfsysj));

		couponKeyView = (TextView) couponItemView.findViewById(R.id.textKey);
		couponValueView = (TextView) couponItemView.findViewById(R.id.textValue);
		couponKeyView.setText("代金券");
		couponValueView.setText("选择一张代金券");

		totalView = (TextView) findViewById(R.id.all);
		// The total is built from perCost alone, the same value shown in the cost row.
		totalView.setText("合计:" + sport.getPerCost() + "元");

		offlineTitleView = (TextView) offlineItemView.findViewById(R.id.zffs);
		offlineDescView = (TextView) offlineItemView.findViewById(R.id.zfsm);
		offlineTitleView.setText("线下见面支付");
		offlineDescView.setText("线下见面支付,面对面付款");
		offlineIcon = (ImageView) offlineItemView.findViewById(R.id.image);
		offlineCheck = (ImageView) offlineItemView.findViewById(R.id.check);
		// Each of the four check images gets a different listener class, and each listener
		// receives this activity.
		offlineCheck.setOnClickListener(new PaymentOptionAgreeListener(SportPaymentConfirmationActivity.this));
		cardTitleView = (TextView) cardItemView.findViewById(R.id.zffs);
		cardDescView = (TextView) cardItemView.findViewById(R.id.zfsm);
		cardTitleView.setText("星橙卡支付");
		cardDescView.setText("星橙卡支付,让交易更便捷");

		cardIcon = (ImageView) cardItemView.findViewById(R.id.image);
		cardCheck = (ImageView) cardItemView.findViewById(R.id.check);
		cardCheck.setOnClickListener(new PaymentOptionDeclineListener(SportPaymentConfirmationActivity.this));
		alipayTitleView = (TextView) alipayItemView.findViewById(R.id.zffs);
		alipayDescView = (TextView) alipayItemView.findViewById(R.id.zfsm);
		alipayTitleView.setText("支付宝支付");
		alipayDescView.setText("推荐有支付宝的用户使用");
		alipayIcon = (ImageView) alipayItemView.findViewById(R.id.image);
		alipayCheck = (ImageView) alipayItemView.findViewById(R.id.check);
		alipayCheck.setOnClickListener(new PaymentOptionThirdListener(SportPaymentConfirmationActivity.this));
		unionPayTitleView = (TextView) unionPayItemView.findViewById(R.id.zffs);
		unionPayDescView = (TextView) unionPayItemView.findViewById(R.id.zfsm);
		unionPayTitleView.setText("银联支付");
		unionPayDescView.setText("支持储蓄卡信用卡,无需开通网银");
		unionPayIcon = (ImageView) unionPayItemView.findViewById(R.id.image);
		unionPayCheck = (ImageView) unionPayItemView.findViewById(R.id.check);
		unionPayCheck.setOnClickListener(new PaymentOptionFourthListener(SportPaymentConfirmationActivity.this));

		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setOnClickListener(new PaymentNextClickListener(SportPaymentConfirmationActivity.this));
		payRestView = (TextView) findViewById(R.id.payTheRest);

	}

	private void startCountdown() {
		countdownTimer = new Timer();
		// 15 × 60 = 900 seconds.
		remainingSeconds = 15 * 60;
		// A delay of 0 and a period of 1000 ms make the first run happen immediately and then once
		// a second on the Timer's own thread, not the UI thread.
		countdownTimer.schedule(new CountdownTimerTask(this), 0, 1000);
	}

	// Formats as minutes:seconds; whole hours are dropped
	public String formatCountdown(int remainingSeconds) {
		int hours = remainingSeconds / 3600;
		int rest = remainingSeconds % 3600;
		int minutes = rest / 60;
		int seconds = rest % 60;
		// Seconds are padded to two digits and minutes are not; for example 900 gives "15:00", 125
		// gives "2:05", and 3725 leaves a rest of 125 and also gives "2:05".
		String duration = minutes + ":" + (seconds < 10 ? "0" + seconds : String.valueOf(seconds));
		return duration;
	}
}
