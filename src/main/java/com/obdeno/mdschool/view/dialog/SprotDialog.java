/*
 * Shows a line of status text with an icon chosen by an int flag. Clicks are passed to a
 * CallBackInDialog set through setActivity. All views are built in onCreate from the layout and
 * the values given to the four-argument constructor.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;

public class SprotDialog extends Dialog implements View.OnClickListener {
	
	protected ImageView img;
	protected TextView tv;
	Context context;
	private int i;
	private String str;
	
	private CallBackInDialog activity;
	
	public CallBackInDialog getActivity() {
		return activity;
	}

	public void setActivity(CallBackInDialog activity) {
		this.activity = activity;
	}

	public interface CallBackInDialog{
		void onDialogClick(View view);
	}

	public SprotDialog(Context context) {
		super(context);
		this.context = context;
	}

	public SprotDialog(Context context, int theme, String str, int i) {
		super(context, theme);
		this.context = context;
		this.str = str;
		this.i = i;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sf_smail_sport_dialog);
		img = (ImageView) findViewById(R.id.sf_dialog_img);
		tv = (TextView) findViewById(R.id.sf_dialog_text);
		// str must be non-null here, and only the four-argument constructor sets it. One specific
		// message, compared after trimming, is shown as fixed replacement text.
		if("其他错误".equals(str.trim())){
			tv.setText("支付取消");
		}else{
			tv.setText(str);
		}
		img.setBackgroundResource(i == 0?R.drawable.sf_gou:R.drawable.chats_close2);
	}

	@Override
	public void onClick(View view) {
		if(view != null){
			activity.onDialogClick(view);
		}
	}


}
