/*
 * Confirmation prompt for deleting an image. onCreate inflates the layout and setupViews wires the
 * buttons: the yes click goes to the caller's listener, while no and back only dismiss.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;

/**
 * 长按图片 删除图片时出现的提示框
 */
public class DeleteImageDialog extends AlertDialog {
	private Context context;

	/**
	 * Supplied by the caller; tapping yes does not dismiss the dialog, so this listener must close
	 * it if needed.
	 */
	private View.OnClickListener yesListener;

	private AlertDialog dialog;

	public DeleteImageDialog(Context context, View.OnClickListener yesListener) {
		super(context);
		this.context = context;
		this.yesListener = yesListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home close the dialog, and the key still goes on to the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			dismissDialog();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.delete__image_dialog);
		setupViews();
	}

	public void setupViews() {
		TextView no = (TextView) findViewById(R.id.no);
		TextView yes = (TextView) findViewById(R.id.yes);
		yes.setOnClickListener(yesListener);
		no.setOnClickListener(new DeleteNoListener(this));
		findViewById(R.id.back).setOnClickListener(new DeleteBackListener(this));
	}

	public void dismissDialog() {
		dismiss();
	}
}
