/*
 * Shows a two-row menu for choosing a picture source. It reports the tapped row to the
 * OnDialogClick callback as a number, then dismisses itself.
 */
package com.obdeno.chat.myview.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.obdeno.mdschool.R;

public class SendPicDialog implements OnClickListener {
	Context context;
	AlertDialog callMenuDialog;
	OnDialogClick callback;

	public SendPicDialog(Context context, OnDialogClick callback) {
		this.context = context;
		callMenuDialog = new AlertDialog.Builder(context).create();
		callMenuDialog.show();
		this.callback = callback;
		initView(R.layout.obdeno_send_pic_menu_dialog);
	}

	protected void initView(int layout) {
		callMenuDialog.setContentView(layout);
		TextView camera = (TextView) callMenuDialog
				.findViewById(R.id.send_pic_dialog_line1);
		TextView pic = (TextView) callMenuDialog
				.findViewById(R.id.send_pic_dialog_line2);
		camera.setOnClickListener(this);
		pic.setOnClickListener(this);

	}

	public interface OnDialogClick {
		public void selectView(int n);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_pic_dialog_line1:
			Toast.makeText(context, "跳转相机", Toast.LENGTH_SHORT).show();
			// The camera row reports 120 and the gallery row 119. The callback must be non-null
			// and compare against these same numbers.
			callback.selectView(120);
			break;
		case R.id.send_pic_dialog_line2:
			Toast.makeText(context, "跳转图片库", Toast.LENGTH_SHORT).show();
			callback.selectView(119);
			break;
		default:
			break;
		}
		// Dismisses after every tap, including unknown views.
		callMenuDialog.dismiss();

	}

}
