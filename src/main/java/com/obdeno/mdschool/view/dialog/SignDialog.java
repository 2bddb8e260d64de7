/*
 * Check-in result dialog whose image and text depend on success and tips. A success whose tips
 * equals "今日已签到，无需重复签到。" shows the "already" image with that text. Any other success shows the
 * success image with a fixed message. A failure shows the failure image with tips, or with a fixed
 * hint when tips is null or empty. The button dismisses and reports "dialog_sign_btn+" followed by
 * the success flag.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * 签到对话框
 * 
 */
public class SignDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private String tips;
	private boolean success;// 签到是否成功
	private View signView1;
	private View signView2;
	private ImageView titleImage;
	private TextView tipsText;
	private Button signButton;

	private OnSignListener listener;

	public SignDialog(Context context, int theme, String tips, boolean result,
			OnSignListener listener) {
		super(context, theme);
		this.context = context;
		this.tips = tips;
		this.success = result;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_sigh);

		// Metrics are set up here, after the layout is set and before the setViewSize calls that
		// follow.
		MetricsUtil.initMetrics(context);
		initViews();
	}

	private void initViews() {
		signView1 = findViewById(R.id.dialog_signView1);
		// Both sign views are 842 wide, with heights of 734 and 434; the title image below is 842
		// by 300.
		MetricsUtil.setViewSize(signView1, 842, 734);
		signView2 = findViewById(R.id.dialog_signView2);
		MetricsUtil.setViewSize(signView2, 842, 434);

		titleImage = (ImageView) findViewById(R.id.dialog_sign_titleImage);
		MetricsUtil.setViewSize(titleImage, 842, 300);

		tipsText = (TextView) findViewById(R.id.dialog_sign_tips);

		if (success) {
			if (tips!= null &&"今日已签到，无需重复签到。".equals(tips)) {
				titleImage.setImageResource(R.drawable.dialog_sign_already);
				tipsText.setText(tips);
			} else {
				titleImage.setImageResource(R.drawable.dialog_sign_success);
				tipsText.setText("恭喜已经进行了签到");
			}
		} else {
			titleImage.setImageResource(R.drawable.dialog_sign_faliure);
			// "".equals(tips) is evaluated first and is false for null, so the null check still
			// runs and both null and "" fall back to the fixed hint.
			if (!"".equals(tips)&&tips!=null) {
				tipsText.setText(tips);
			} else {
				tipsText.setText("请确认在规定时间，规定签到板进行签到");
			}
		}

		this.signButton = (Button) findViewById(R.id.dialog_sign_btn);
		signButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.dialog_sign_btn:
			dismiss();
			// Example: success = false gives "dialog_sign_btn+false".
			listener.onSignResult("dialog_sign_btn" + "+" + success);
			break;
		}
	}

	public interface OnSignListener {
		void onSignResult(String result);
	}
}
