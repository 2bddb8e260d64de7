/*
 * Hosts a non-cancelable download progress dialog in an otherwise empty activity. onCreate
 * publishes the activity as the static instance and shows the dialog. Other code then feeds
 * progress through updateProgress, and closeDialog dismisses the dialog and finishes the activity.
 */
package com.obdeno.mdschool;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdeno.mdschool.activity.base.BaseActivity;

public class DownloadProgressDialog extends BaseActivity {
	/**
	 * Until onCreate runs, getInstance returns this field-initialized object; its dialog is null,
	 * so updateProgress on it does nothing.
	 */
	private static DownloadProgressDialog instance = new DownloadProgressDialog();
	private Dialog dialog;
	private Context context;
	private TextView percentText;
	private TextView detailText;
	private ProgressBar progressBar;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout linearLayout = new LinearLayout(this);
		setContentView(linearLayout);
		instance = this;
		this.context = this;
		showProgressDialog();
	}

	public static DownloadProgressDialog getInstance() {
		return instance;
	}

	public void showProgressDialog() {
		// Dismisses any dialog still showing, so repeated calls leave only one on screen.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.updateprogressdialog);
		dialog.setCancelable(false);
		percentText = (TextView) dialog.findViewById(R.id.progress_percent);
		detailText = (TextView) dialog.findViewById(R.id.progress_detail);
		progressBar = (ProgressBar) dialog.findViewById(R.id.progress_bar);
		if (dialog != null && !dialog.isShowing()) {
			dialog.show();
		}
	}

	public void updateProgress(int progress, int total) {
		if (dialog != null && dialog.isShowing()) {
			// Integer math truncates: progress 512 of total 2048 gives 51200 / 2048 = 25%. total
			// must be nonzero or the division throws ArithmeticException, and progress * 100 must
			// fit in an int.
			percentText.setText(progress * 100 / total + "%");
			progressBar.setProgress(progress * 100 / total);
			detailText.setText("(" + progress + "KB/" + total + "KB)");

		}
	}

	public void closeDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		finish();
	}

}
