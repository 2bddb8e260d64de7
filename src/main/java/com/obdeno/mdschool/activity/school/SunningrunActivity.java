/*
 * Morning-exercise hub screen with two status cards, one for check-in and one for fitness
 * training. Each onResume requests the day's status from the server. onPostHandle stores the two
 * results plus a rules link and title, and updateViews switches each card between its done and
 * pending variants from a server flag. The buttons open the check-in board, the wrist-strap
 * exercise screen, or the rules page. Back, either the title button or the hardware key, goes to
 * FindActivity.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.base.PrivateRules;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.school.MorRunResult;
import com.obdeno.mdschool.model.school.MorSignResult;
import com.obdeno.mdschool.model.school.SunningRun;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.mimetra.rtring_c.logic.main.WristStrapTabActivity;

import java.util.HashMap;
import java.util.Map;

public class SunningrunActivity extends BaseActivity implements View.OnClickListener {
	private View signPendingView, signDoneView;
	private TextView signContentText, signTimeText;
	private TextView signButton;

	private View trainPendingView, trainDoneView;
	private TextView trainContentText, trainTimeText, trainCompleteText;
	private TextView trainButton;

	private ImageView ruleButton;
	/**
	 * These hold the latest server results; updateViews skips a card whose result is null.
	 */
	private MorRunResult trainResult;
	private MorSignResult signResult;

	private HttpRequester netRequest;
	/**
	 * These stay null until the first successful response, so the rules page opened before that
	 * gets no title or URL.
	 */
	private String linkUrl;
	public String detailTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sunning_run);
		MetricsUtil.initMetrics(this);
		netRequest = new HttpRequester(this, bHandler, this);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This re-enables the sign button that onClick disabled, so returning from the check-in
		// board allows another tap.
		signButton.setClickable(true);
		// The request is sent on every resume, so the cards reflect a check-in or training done on
		// another screen.
		requestData();
	}

	private void initViews() {
		ViewBinder.bindView(findViewById(R.id.top_title), "早操体能");
		findViewById(R.id.rightButton).setVisibility(View.GONE);
		ruleButton = (ImageView) findViewById(R.id.rightButton6);
		ruleButton.setVisibility(View.VISIBLE);
		ruleButton.setOnClickListener(this);
		signPendingView = findViewById(R.id.running_view1);
		signDoneView = findViewById(R.id.running_view2);
		trainPendingView = findViewById(R.id.running_view3);
		trainDoneView = findViewById(R.id.running_view4);

		// All four status cards are given the same height value.
		MetricsUtil.setViewHeight(signPendingView, 160);
		MetricsUtil.setViewHeight(signDoneView, 160);
		MetricsUtil.setViewHeight(trainPendingView, 160);
		MetricsUtil.setViewHeight(trainDoneView, 160);

		signButton = (TextView) findViewById(R.id.running_sign);
		signButton.setOnClickListener(this);
		trainButton = (TextView) findViewById(R.id.running_train);
		trainButton.setOnClickListener(this);

		signTimeText = (TextView) findViewById(R.id.running_sign_time);
		trainTimeText = (TextView) findViewById(R.id.running_train_time);

		signContentText = (TextView) findViewById(R.id.running_sign_content);

		trainContentText = (TextView) findViewById(R.id.running_train_content);
		trainCompleteText = (TextView) findViewById(R.id.running_train_complete);

		findViewById(R.id.back).setOnClickListener(this);
	}

	private void requestData() {
		Map<String, Object> map = new HashMap<String, Object>();
		// The request carries no parameters.
		netRequest.sendRequest(Constants.SUNNING_RUN, map, false,
				SunningRun.class, true, false);
	}

	@Override
	protected void onPostHandle(int requestCode, Object result,
			boolean requestSuccess, int errorCode, Object obj, Object msg) {
		super.onPostHandle(requestCode, result, requestSuccess, errorCode, obj,
				msg);
		if (requestSuccess) {
			switch (requestCode) {
			case Constants.SUNNING_RUN:
				// Both results and the link fields are replaced together before the cards are
				// redrawn.
				SunningRun mSunningrun = (SunningRun) result;
				trainResult = mSunningrun.runResult;
				signResult = mSunningrun.signResult;
				linkUrl = mSunningrun.linkUrl;
				detailTitle = mSunningrun.detailTitle;
				updateViews();
				break;
			default:
				break;
			}
		} else {
			// On failure the cards keep their previous state; the server message is shown only
			// when one was returned.
			if (msg != null) {
				ToastHelper.getInstance(this).show(msg.toString());
			}
		}
	}

	private void updateViews() {
		if (signResult != null) {
			// Flag "0" shows the done card with the sign date, and flag "1" shows the pending card
			// with an active button. Any other value shows a rest message with a disabled button.
			// A null signFlag would throw here.
			if (signResult.signFlag.equals("0")) {
				signPendingView.setVisibility(View.GONE);
				signDoneView.setVisibility(View.VISIBLE);
				signTimeText.setText(signResult.signDate);
			} else if (signResult.signFlag.equals("1")) {
				signPendingView.setVisibility(View.VISIBLE);
				signDoneView.setVisibility(View.GONE);
				signContentText.setText(signResult.content);
				signButton.setBackgroundResource(R.drawable.my_button_bg_13);
				signButton.setClickable(true);
			} else {
				signPendingView.setVisibility(View.VISIBLE);
				signDoneView.setVisibility(View.GONE);
				signContentText.setText("今日无需签到可以好好休息一下");
				signButton.setBackgroundResource(R.drawable.my_button_bg4);
				signButton.setClickable(false);
			}
		}
		if (trainResult != null) {
			// This uses the same flag scheme as check-in. The done text combines the content with
			// mileage and duration, for example "content(3km,20min)".
			if (trainResult.morRunFlag.equals("0")) {
				trainPendingView.setVisibility(View.GONE);
				trainDoneView.setVisibility(View.VISIBLE);
				trainCompleteText.setText(trainResult.content + "("
						+ trainResult.mileage + "," + trainResult.sportDuration
						+ ")");
				trainTimeText.setText(trainResult.finishDate);
			} else if (trainResult.morRunFlag.equals("1")) {
				trainPendingView.setVisibility(View.VISIBLE);
				trainDoneView.setVisibility(View.GONE);
				trainContentText.setText(trainResult.content);
				trainButton.setBackgroundResource(R.drawable.my_button_bg_13);
				trainButton.setClickable(true);
			} else {
				trainPendingView.setVisibility(View.VISIBLE);
				trainDoneView.setVisibility(View.GONE);
				trainContentText.setText("今日无需进行体能训练，休息一下吧");
				trainButton.setBackgroundResource(R.drawable.my_button_bg4);
				trainButton.setClickable(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			finishToFind();
			break;
		case R.id.running_sign:
			// The button is disabled to block a second launch while the board opens; onResume
			// re-enables it.
			signButton.setClickable(false);
			intent = new Intent(SunningrunActivity.this, SignBoardActivity.class);// 打开签到界面
			startActivity(intent);
			break;
		case R.id.running_train:
			intent = new Intent(SunningrunActivity.this, WristStrapTabActivity.class);// 打开运动界面
			// Both extras are set to "1" for the exercise screen.
			intent.putExtra("gpsLineFLg", "1");
			intent.putExtra("pedomType", "1");
			startActivity(intent);
			break;
		case R.id.rightButton6:
			// Type 6 and the stored title and URL are passed through to the rules page.
			intent = new Intent(SunningrunActivity.this, PrivateRules.class);
			intent.putExtra("title", detailTitle);
			intent.putExtra("type", 6);
			intent.putExtra("url", linkUrl);
			startActivity(intent);
			break;
		}
	}

	/**
	 * Back does not simply finish the activity: it starts FindActivity and then calls Gc().
	 */
	private void finishToFind() {
		Intent intent = new Intent(this, FindActivity.class);
		startActivity(intent);
		Gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false after navigating means the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishToFind();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

}
