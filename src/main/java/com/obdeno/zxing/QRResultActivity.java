/*
 * Result screen after a scan, driven by the "type" extra: "2" shows a name, a picture and a result
 * text, "3" shows a sign-in outcome chosen by the "signStr" extra, and any other value shows a
 * scan failure. onCreate reads the extras that belong to the chosen type before initViews uses
 * them. The back key, the back view and the continue button all go through returnToCapture to a
 * fresh CaptureActivity, while the home button opens FindActivity.
 */
package com.obdeno.zxing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.zxing.zxing.CaptureActivity;

public class QRResultActivity extends BaseActivity {
	private TextView titleText;
	private View backView;
	private TextView resultText;
	private ImageView continueButton;
	private ImageView homeButton;
	private View infoView;
	private String type;
	private String signDate;
	private ImageView resultIcon;

	// 扫描到代表用户的二维码以后返回的字段
	private String headPath;
	private String name;
	private String result;

	// 扫描到签到二维码以后返回的字段
	private String signStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qr_result);
		// getStringExtra gives null when the extra is absent, and type.equals would then throw, so
		// every caller must pass "type".
		type = this.getIntent().getStringExtra("type");
		if (type.equals("2")) {
			name = this.getIntent().getStringExtra("name");
			headPath = this.getIntent().getStringExtra("headPath");
			result = this.getIntent().getStringExtra("result");
		}
		// Only type "3" reads the sign extras; for other types signStr and signDate stay null.
		if (type.equals("3")) {
			signStr = this.getIntent().getStringExtra("signStr");
			signDate = this.getIntent().getStringExtra("signDate");
		}
		initViews();
	}

	private void initViews() {
		this.titleText = (TextView) this.findViewById(R.id.top_title);
		titleText.setText("二维码扫描");
		this.backView = findViewById(R.id.back);
		this.resultText = (TextView) findViewById(R.id.qrResult);
		this.continueButton = (ImageView) findViewById(R.id.jixusaoma);
		this.homeButton = (ImageView) findViewById(R.id.fanhuishouye);
		this.infoView = findViewById(R.id.infoView);
		this.resultIcon = (ImageView) findViewById(R.id.qrResultIcon);
		if(type.equals("2")){
			infoView.setVisibility(View.VISIBLE);
			ViewBinder.bindView(resultText, result);
			ViewBinder.bindView(findViewById(R.id.head), headPath);
			ViewBinder.bindView(findViewById(R.id.sportName), name);
			resultIcon.setBackgroundResource(R.drawable.green_qr_ok);
		}else if (type.equals("3")) {
			// signStr must be present for type "3" or equals throws; values other than "0" to "3"
			// leave the layout's default text and icon.
			if (signStr.equals("0")) {
				ViewBinder.bindView(resultText, "已签到");
				resultIcon.setBackgroundResource(R.drawable.green_qr_ok);
			} else if (signStr.equals("1")) {
				ViewBinder.bindView(resultText, "早操签到成功!");
				// signDate is optional: the second line shows it only when it is non-null and
				// non-empty, in the same orange used for the late notice.
				if(signDate!=null){
					if(!signDate.equals("")){
						ViewBinder.bindView(findViewById(R.id.qrResult2), signDate);
						findViewById(R.id.qrResult2).setVisibility(View.VISIBLE);
						((TextView)findViewById(R.id.qrResult2)).setTextColor(Color.parseColor("#FC6708"));
					}
				}
				resultIcon.setBackgroundResource(R.drawable.green_qr_ok);
			} else if (signStr.equals("2")) {
				// A late sign-in turns the main text orange and shows a reminder on the second
				// line next to the error icon.
				ViewBinder.bindView(resultText, "已过签到时间!");
				resultText.setTextColor(Color.parseColor("#FC6708"));
				findViewById(R.id.qrResult2).setVisibility(View.VISIBLE);
				ViewBinder.bindView(findViewById(R.id.qrResult2), "请下次按时签到!");
				resultIcon.setBackgroundResource(R.drawable.green_qr_error);
			} else if (signStr.equals("3")) {
				ViewBinder.bindView(resultText, "签到失败");
				resultIcon.setBackgroundResource(R.drawable.green_qr_error);
			}
		} else {
			// INVISIBLE hides the info block but keeps its space in the layout, unlike GONE.
			infoView.setVisibility(View.INVISIBLE);
			ViewBinder.bindView(resultText, "扫码失败!");
			resultIcon.setBackgroundResource(R.drawable.green_qr_error);
		}
		backView.setOnClickListener(new ReturnToScanListener(this));
		continueButton.setOnClickListener(new ContinueScanListener(this));
		homeButton.setOnClickListener(new FindFriendsListener(this));

	}

	/**
	 * Starts a new capture screen and then calls Gc; the back view, the back key and the continue
	 * button all use it.
	 */
	final void returnToCapture() {
		startActivity(new Intent(QRResultActivity.this, CaptureActivity.class));
		Gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish is replaced by a return to
		// the capture screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnToCapture();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
