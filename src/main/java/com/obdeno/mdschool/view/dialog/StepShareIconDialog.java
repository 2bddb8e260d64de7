/*
 * Shows a fixed-size dialog with a confirm image and a share image. Tapping either one closes the
 * dialog and then passes that image's tag string to the StepShareListener. The constructor calls
 * MetricsUtil.initMetrics before onCreate inflates the layout. initView then hands the root view
 * to MetricsUtil.setViewSize and wires both clicks.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * 分享与专享图标
 *
 */
public class StepShareIconDialog extends AlertDialog implements View.OnClickListener{
	private Context context;
	private String drawable;
	private StepShareListener listener;

	private View dialog;
	private ImageView share;
	private ImageView confirm;
	private ImageView icon;

	public StepShareIconDialog(Context context, int theme,String drawable,StepShareListener listener){
		super(context,theme);
		this.context = context;
		this.listener = listener;
		this.drawable = drawable;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_step_share_icon);
		initView();
	}

	private void initView(){
		dialog = findViewById(R.id.step_share_dialog);
		// The root view is given the pair 840 and 734 through MetricsUtil, the same pair the
		// voice-setting dialog uses.
		MetricsUtil.setViewSize(dialog, 840, 734);
		
		icon=(ImageView) findViewById(R.id.dialog_step_share_icon);
		confirm=(ImageView) findViewById(R.id.dialog_step_share_confirm);
		confirm.setOnClickListener(this);

		share=(ImageView) findViewById(R.id.dialog_step_share_share);
		share.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Both branches dismiss before the callback, so the listener runs with the dialog already
		// closing. Clicks on any other view do nothing.
		switch(v.getId()){
			case R.id.dialog_step_share_confirm:
				dismiss();
				listener.refreshPriorityUI("dialog_step_share_confirm");
				break;

			case R.id.dialog_step_share_share:
				dismiss();
				listener.refreshPriorityUI("dialog_step_share_share");
				break;
		}
	}

	public interface StepShareListener{
		public void refreshPriorityUI(String str);
	}

}
