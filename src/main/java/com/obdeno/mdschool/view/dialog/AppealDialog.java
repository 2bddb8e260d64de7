/*
 * Shows a message with three buttons, and each button closes the dialog and then reports one fixed
 * key to the OnAppealListener given in the constructor. The views are looked up in onCreate, after
 * the layout is set, so the button and text fields stay null until the dialog is first shown. The
 * content is bound to the text view once. A ContentHeightLimiter is then posted so that it runs
 * after that view's next layout pass.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

public class AppealDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private View rootView;
	private String content;
	private Button continueButton;
	private Button saveButton;
	private Button appealButton;

	private OnAppealListener listener;
	ScrollView scrollView;
	TextView contentText;

	public AppealDialog(Context context, int theme, String content,
			OnAppealListener listener) {
		super(context, theme);
		this.context = context;
		this.content = content;
		this.listener = listener;
		// Metrics are set up here, in the constructor, so they are ready before initViews calls
		// the MetricsUtil sizing helpers.
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_appeal);

		initViews();
	}

	private void initViews() {
		rootView = findViewById(R.id.join_club_dialog);
		contentText = (TextView) findViewById(R.id.join_club__content);

		continueButton = (Button) findViewById(R.id.continue_training);
		continueButton.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
		appealButton = (Button) findViewById(R.id.appeal);
		appealButton.setOnClickListener(this);

		ViewBinder.bindView(contentText, content);

		// scrollView is assigned before the post, so it is already set when the posted runnable,
		// which receives this dialog, runs.
		scrollView = (ScrollView) findViewById(R.id.join_club_scroll);
		contentText.post(new ContentHeightLimiter(this));
		contentText.setGravity(Gravity.CENTER_HORIZONTAL);
		MetricsUtil.setViewMargins(contentText, 102, 0, 102, 0);

		MetricsUtil.setViewWidth(rootView, 1020);
	}

	@Override
	public void onClick(View view) {
		// In every case dismiss() runs before the callback, so the listener is called while the
		// dialog is already closing. Ids not listed here are ignored.
		switch (view.getId()) {
		case R.id.continue_training:
			dismiss();
			listener.onAppealSelected("continue_training");
			break;
		case R.id.save:
			dismiss();
			listener.onAppealSelected("save");
			break;
		case R.id.appeal:
			dismiss();
			listener.onAppealSelected("appeal");
			break;
		}
	}

	/**
	 * result is always one of "continue_training", "save" or "appeal".
	 */
	public interface OnAppealListener {
		public void onAppealSelected(String result);
	}
}
