/*
 * Shows a dialog whose rows are built at run time from a string array, one centered text row per
 * entry with a thin divider between rows. Every tap goes to one shared BaseListener, which is also
 * given the dialog through bindDialog. Telling rows apart and closing the dialog are left to that
 * listener.
 */
package com.obdeno.chat.myview.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.chat.ui.listener.BaseListener;
import com.obdeno.mdschool.R;
import com.gardavik.api.ChatFriend;

import org.xmlpull.v1.XmlPullParser;

public class GeneralMenuDialog {
	Context context;
	AlertDialog callMenuDialog;
	TextView ip_phone;
	TextView video_phone;
	TextView chat_manage;
	ChatFriend chatFriend;
	BaseListener onClickListener;
	String[] menu;
	/**
	 * Every row gets this same id, so ids cannot tell rows apart; each row's tag holds its label
	 * instead.
	 */
	final int TEXT1_ID = 0x49;

	public GeneralMenuDialog(Context context, String[] menu,
			BaseListener onClickListener) {
		this.context = context;
		this.menu = menu;
		this.onClickListener = onClickListener;
		callMenuDialog = new AlertDialog.Builder(context).create();
		callMenuDialog.show();
		initView(R.layout.obdeno_general_menu_dialog);
		// bindDialog runs only after the dialog is showing and all rows exist.
		onClickListener.bindDialog(callMenuDialog);
	}

	@SuppressLint({ "InlinedApi", "ResourceAsColor" })
	protected void initView(int layout) {
		LinearLayout view = (LinearLayout) callMenuDialog.getLayoutInflater()
				.inflate(layout, null);
		// Row text colors come from a color state list resource. If parsing throws, the exception
		// is swallowed and csl stays null.
		XmlPullParser xrp = context.getResources().getXml(
				R.color.obdeno_text_color);
		ColorStateList csl = null;
		try {
			csl = ColorStateList.createFromXml(context.getResources(), xrp);
		} catch (Exception e) {
		}

		for (int i = 0, j = menu.length; i < j; i++) {
			TextView textView = new TextView(context);
			textView.setId(TEXT1_ID);
			textView.setText(menu[i]);
			textView.setTag(menu[i]);
			textView.setTextColor(csl);
			textView.setGravity(Gravity.CENTER);
			// 18 is in sp. The logged getTextSize value is that size converted to pixels.
			textView.setTextSize(18);
			float dp = textView.getTextSize();
			float sp = textView.getPaint().getTextSize();
			Log.d("wt", "Textview>"+dp+"|"+sp);
			// LayoutParams sizes are in pixels, so each row is 150 px tall whatever the screen
			// density.
			textView.setLayoutParams(new LayoutParams(
					LayoutParams.MATCH_PARENT, 150));
			textView.setOnClickListener(onClickListener);
			view.addView(textView);
			if (i != menu.length - 1) {
				View vi = new View(context);
				vi.setBackgroundResource(R.drawable.obdeno_line);
				vi.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
						2));
				view.addView(vi);
			}
		}

		callMenuDialog.addContentView(view, new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

}
