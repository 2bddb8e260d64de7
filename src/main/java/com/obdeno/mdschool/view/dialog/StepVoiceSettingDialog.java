/*
 * Shows a fixed-size dialog whose background image depends on the drawable string. Its one button
 * closes the dialog and reports a tag to the StepVoiceSettingListener. MetricsUtil.initMetrics
 * runs in the constructor, before onCreate inflates the layout. initView then sizes the root view,
 * picks the background and wires the button.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class StepVoiceSettingDialog extends AlertDialog implements View.OnClickListener{
	private Context context;
	private String drawable;
	private StepVoiceSettingListener listener;

	private View dialog;
	private ImageView btn;
	private ImageView bg;

	public StepVoiceSettingDialog(Context context, int theme,String drawable,StepVoiceSettingListener listener){
		super(context,theme);
		this.context = context;
		this.listener = listener;
		this.drawable = drawable;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_step_voice_setting);
		initView();
	}

	private void initView(){
		dialog = findViewById(R.id.step_voice_dialog);
		MetricsUtil.setViewSize(dialog, 840, 734);
		
		bg=(ImageView) findViewById(R.id.dialog_step_voice_bg);

		// drawable must be non-null. "1" picks the first background, and any other value, such as
		// "2", picks the second.
		if(drawable.equals("1")){
			bg.setBackgroundResource(R.drawable.step_voice_bg1);
		}else{
			bg.setBackgroundResource(R.drawable.step_voice_bg2);
		}
		
		btn=(ImageView) findViewById(R.id.dialog_step_voice_btn);
		btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.dialog_step_voice_btn:
				// As in the share dialog, dismissing comes first, so the listener sees the dialog
				// already closing.
				dismiss();
				listener.refreshPriorityUI("dialog_step_voice_btn");
				break;
		}
	}

	public interface StepVoiceSettingListener{
		public void refreshPriorityUI(String str);
	}

}
