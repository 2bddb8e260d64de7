/*
 * Two-button confirmation dialog. Cancel only dismisses it. OK dismisses it and then sends
 * "remove_community_member_ok" to the OnRemoveMemberListener. Metrics are set up in the
 * constructor, so they are ready when onCreate passes 1020 as the layout width to
 * MetricsUtil.setViewWidth.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * 移除社群会员对话框
 */
public class RemoveMemberDialog extends AlertDialog implements View.OnClickListener {
	private Context context;
	private TextView okButton;
	private TextView cancelButton;
	private OnRemoveMemberListener listener;
	private LinearLayout dialogLayout;

	public RemoveMemberDialog(Context context, OnRemoveMemberListener listener) {
		super(context);
		this.context = context;
		this.listener = listener;
		// Runs before onCreate, so the setViewWidth call in initViews finds the metrics already
		// set.
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_remove_community_member);
		initViews();
	}

	private void initViews() {
		this.okButton = (TextView) findViewById(R.id.remove_community_member_ok);
		this.okButton.setOnClickListener(this);
		this.dialogLayout = (LinearLayout) findViewById(R.id.remove_community_member_dialog);
		this.cancelButton = (TextView) findViewById(R.id.remove_community_member_cancel);
		this.cancelButton.setOnClickListener(this);
		MetricsUtil.setViewWidth(this.dialogLayout, 1020);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Cancel never calls the listener, so the caller hears only about a confirmed removal.
		case R.id.remove_community_member_cancel:
			dismiss();
			break;
		case R.id.remove_community_member_ok:
			dismiss();
			listener.onRemoveConfirmed("remove_community_member_ok");
			break;
		}

	}

	public interface OnRemoveMemberListener {
		void onRemoveConfirmed(String result);
	}
}
