/*
 * Dialog with an icon and a message. An iconType of 0 selects the sf_gou drawable and any other
 * value selects chats_close2. A message that trims to "其他错误" is shown as "支付取消". onClick forwards
 * any non-null view to OnViewClickListener.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;

/**
 * 带图标的提示框
 * 
 */
public class SportSmailDialog extends Dialog implements View.OnClickListener {
	Context context;
	private OnViewClickListener listener;
	private String message;
	/**
	 * 显示的图标，0：“√”，其他：“×”
	 */
	private int iconType;
	protected ImageView iconView;
	protected TextView messageText;
	public SportSmailDialog(Context context, int theme, String message,
			int iconType) {
		super(context, theme);
		this.context = context;
		this.message = message;
		this.iconType = iconType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sf_smail_sport_dialog);
		iconView = (ImageView) findViewById(R.id.sf_dialog_img);
		messageText=(TextView) findViewById(R.id.sf_dialog_text);
		// trim() is called on message, so message must not be null.
		if("其他错误".equals(message.trim())){
			messageText.setText("支付取消");
		}else {
			 messageText.setText(message);
		}
		// The icon is set as the view's background rather than as its image source.
		iconView.setBackgroundResource(iconType == 0 ? R.drawable.sf_gou : R.drawable.chats_close2 );
	}

	@Override
	public void onClick(View view) {
		if (view != null) {
			listener.onViewClick(view);
		}
	}
	
	public interface OnViewClickListener{
		void onViewClick(View view);
	}
}
