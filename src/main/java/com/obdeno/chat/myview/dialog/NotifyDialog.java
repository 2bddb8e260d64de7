/*
 * A confirm dialog with a message, an optional text size and two buttons. The constructors chain
 * down to the five-argument one, filling unset values with null or 0. Without a BaseListener the
 * dialog handles taps itself: agree posts the data from setData to the optional Handler, and both
 * buttons dismiss. With a BaseListener, both buttons go to that listener instead, and it also
 * receives the dialog.
 */
package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.listener.BaseListener;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.mdschool.R;
import com.gardavik.api.ApiClient;
import com.gardavik.api.ChatMessage;

public class NotifyDialog implements OnClickListener {
	Context context;
	AlertDialog callMenuDialog;
	TextView msgTV;
	Handler handler;
	ApiClient apiClient;
	ChatMessage chatMessage;
	int position;
	String msg;
	float frontSize;
	BaseListener onBaseListener;

	/**
	 * Must be called before agree is tapped; otherwise the posted message carries position 0 and a
	 * null chat message.
	 */
	public void setData(ChatMessage chatMessage, int position) {
		this.chatMessage = chatMessage;
		this.position = position;
	}

	public NotifyDialog(Context context) {
		this(context, null);
	}

	public NotifyDialog(Context context, String msg) {
		this(context, msg, 0);
	}

	public NotifyDialog(Context context, String msg, float frontSize) {
		this(context, msg, frontSize, null);
	}

	public NotifyDialog(Context context, String msg, float frontSize,
			Handler handler) {
		this(context, msg, frontSize, handler, null);
	}

	public NotifyDialog(Context context, String msg, float frontSize,
			Handler handler, BaseListener onBaseListener) {

		this.context = context;
		this.msg = msg;
		this.frontSize = frontSize;
		this.handler = handler;
		this.onBaseListener = onBaseListener;
		apiClient = HDCache.getInstance(context);
		callMenuDialog = new AlertDialog.Builder(context).create();
		callMenuDialog.show();
		initView(R.layout.obdeno_notify_dialog);
	}

	protected void initView(int layout) {
		callMenuDialog.setContentView(layout);
		msgTV = (TextView) callMenuDialog.findViewById(R.id.notify_dialog_msg);
		TextView cancel = (TextView) callMenuDialog
				.findViewById(R.id.notify_dialog_cancel);
		TextView agree = (TextView) callMenuDialog
				.findViewById(R.id.notify_dialog_agree);
		Log.d("wt", "frontSize="+frontSize);
		// A value of 0, the default from the shorter constructors, or anything below it keeps the
		// layout's text size.
		if (frontSize>0) {
			msgTV.setTextSize(frontSize);
		}
		
		msgTV.setText(msg);
		// Own handling applies only when no listener is given. With a listener, onClick here never
		// runs, so the handler gets no message.
		if (onBaseListener == null) {
			cancel.setOnClickListener(this);
			agree.setOnClickListener(this);
		} else {
			onBaseListener.bindDialog(callMenuDialog);
			cancel.setOnClickListener(onBaseListener);
			agree.setOnClickListener(onBaseListener);
		}
	}

	public interface OnDialogClick {
		public void selectView(int n);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notify_dialog_cancel:
			Toast.makeText(context, "取消", Toast.LENGTH_SHORT).show();
			break;
		case R.id.notify_dialog_agree:
			Toast.makeText(context, "同意", Toast.LENGTH_SHORT).show();
			if (handler != null) {
				Message msg = new Message();
				// The handler must recognise what 31; arg1 carries the position and obj carries
				// the chat message set through setData.
				msg.what = 31;
				msg.arg1 = position;
				msg.obj = chatMessage;
				handler.sendMessage(msg);
			}
			break;
		default:

			break;
		}
		callMenuDialog.dismiss();

	}

}
