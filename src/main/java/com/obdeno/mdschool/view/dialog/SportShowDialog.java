/*
 * Shows a message dialog whose OK view reports a fixed tag to the caller's SportShowListener and
 * then closes. onCreate calls MetricsUtil.initMetrics, inflates the layout and runs initView.
 * initView wires the OK click and sizes the dialog. When the message holds either of two marker
 * phrases, it also renders the text with a coloured span.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

public class SportShowDialog extends Dialog implements View.OnClickListener{
	private Context context;
	private LinearLayout llDialog;
	private TextView tvContent;
	private String content;
	private SportShowListener listener;
	private TextView btnOK;
	
	/**
	 * content must be non-null, since initView calls contains on it. listener is called without a
	 * null check when OK is clicked.
	 */
	public SportShowDialog(Context context, int theme,String content,SportShowListener listener) {
		super(context, theme);
		this.context=context;
		this.listener=listener;
		this.content=content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MetricsUtil.initMetrics(context);
		setContentView(R.layout.dialog_show_sport);
		initView();
	}
	
	private void initView(){
		btnOK=(TextView) findViewById(R.id.show_sport_ok);
		btnOK.setOnClickListener(this);
		llDialog=(LinearLayout) findViewById(R.id.show_sport__dialog);
		tvContent=(TextView) findViewById(R.id.show_sport_content);
		MetricsUtil.setViewWidth(llDialog, 980);
		// Messages without either phrase are never set on tvContent, so it keeps the layout's
		// text.
		if(content.contains("成功报名")||content.contains("需要审核")){
			SpannableString spanableInfo = new SpannableString(content);
			spanableInfo.setSpan(new ClickableSpan(){
				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setColor(Color.parseColor("#FC4F00"));
		            ds.setUnderlineText(false);
				}
				
				@Override
				public void onClick(View widget) {	}
			}, 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tvContent.setText(spanableInfo);
			
		}
		
		
	}
	
	public interface SportShowListener{
		public void refreshPriorityUI(String str);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.show_sport_ok:
			listener.refreshPriorityUI("exit_charge_community_ok");
			dismiss();
			break;
		}
	}

}
