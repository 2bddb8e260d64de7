/*
 * Pops up a menu for a phone number. The first row shows the number in blue followed by a note,
 * and the other rows add it as a contact, dial it, or copy it. After any tap, and when onKeyDown
 * sees the back key, the owner's ClearStyleCallback is told to clear its styling.
 */
package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.chat.ui.util.SystemUtil;
import com.obdeno.mdschool.R;

public class CallPhoneMenuDialog implements OnClickListener,
		android.view.KeyEvent.Callback {
	Context context;
	AlertDialog callMenuDialog;
	TextView phone_num;
	TextView add_phone;
	TextView call_phone;
	TextView copy_phone;
	String phoneNum;
	ClearStyleCallback callback;

	/**
	 * Has to be called before the user taps or presses back, since onClick and onKeyDown call
	 * callback without checking it.
	 */
	public void setCallback(ClearStyleCallback callback) {
		this.callback = callback;
	}

	public CallPhoneMenuDialog(Context context, String phone) {
		this.context = context;
		callMenuDialog = new AlertDialog.Builder(context).create();
		callMenuDialog.show();
		phoneNum = phone;
		initView(R.layout.obdeno_call_phone_menu_dialog);
	}

	protected void initView(int layout) {
		callMenuDialog.setContentView(layout);
		phone_num = (TextView) callMenuDialog
				.findViewById(R.id.call_phone_dialog_line1);
		add_phone = (TextView) callMenuDialog
				.findViewById(R.id.call_phone_dialog_line2);
		call_phone = (TextView) callMenuDialog
				.findViewById(R.id.call_phone_dialog_line3);
		copy_phone = (TextView) callMenuDialog
				.findViewById(R.id.call_phone_dialog_line4);

		// The note is appended after the number, so the span below can use the number's length as
		// its end.
		SpannableStringBuilder style = new SpannableStringBuilder(phoneNum + "可能是一个电话号码");
		// Only the number is colored: for "5551234" the span covers indexes 0 up to 7, exclusive,
		// and the appended note keeps the default color.
		style.setSpan(new ForegroundColorSpan (Color.BLUE), 0, phoneNum.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phone_num.setText(style);

		copy_phone.setOnClickListener(this);
		add_phone.setOnClickListener(this);
		call_phone.setOnClickListener(this);
		copy_phone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.call_phone_dialog_line2:
			Toast.makeText(context, "添加联系人", Toast.LENGTH_SHORT).show();
			Intent i = new Intent(Intent.ACTION_INSERT);
			i.setType("vnd.android.cursor.dir/person");
			i.setType("vnd.android.cursor.dir/contact");
			i.setType("vnd.android.cursor.dir/raw_contact");
			i.putExtra("phone_type", 2);
			i.putExtra("phone", phoneNum);// 号码
			context.startActivity(i);
			callMenuDialog.dismiss();
			break;

		case R.id.call_phone_dialog_line3:
			Toast.makeText(context, "拨打电话", Toast.LENGTH_SHORT).show();
			// ACTION_CALL dials without showing the dialer, so it needs the CALL_PHONE permission;
			// without it startActivity throws a SecurityException.
			Intent intent = new Intent(Intent.ACTION_CALL,
					Uri.parse("tel:" + phoneNum)); 
			context.startActivity(intent);
			callMenuDialog.dismiss();
			break;
		case R.id.call_phone_dialog_line4:
			// The copy row shows no toast. Each handled row dismisses the dialog itself rather
			// than sharing one dismiss at the end.
			SystemUtil.copyText(context, phoneNum);
			callMenuDialog.dismiss();
			break;
		default:
			break;
		}
		// Runs in every case, so in default the style is cleared even though the dialog stays
		// open.
		callback.clearStyle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key clears the style. Returning false leaves the event unconsumed, so
		// normal back handling still runs.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			callback.clearStyle();
			break;
		}
		return false;
	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
		return false;
	}

	/**
	 * Implemented by the owner so it is told when this menu is finished with, whether by a tap or
	 * by back.
	 */
	public interface ClearStyleCallback {
		public void clearStyle();
	}
}
