/*
 * Smaller image action sheet with save and clean actions. The save click goes to the caller's
 * listener, while clean and back only dismiss. onCreate inflates the layout and then calls
 * initViews to bind the views.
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
 * 长按图片时出现的提示框 有 保存照片
 */
public class ImageOperateDialog2 extends AlertDialog {
	private Context context;

	private View.OnClickListener saveListener, tjdrdListener;

	private AlertDialog dialog;

	String tag;

	public ImageOperateDialog2(Context context, View.OnClickListener saveListener,
			View.OnClickListener huoyuedu, View.OnClickListener tjdrdListener, String tag) {
		super(context);
		this.context = context;
		this.saveListener = saveListener;
		this.tjdrdListener = tjdrdListener;
		this.tag = tag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home close the dialog before the key reaches the superclass handler.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			dismissDialog();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_image_operate2);
		initViews();
	}

	public void initViews() {
		TextView tjdrd = (TextView) findViewById(R.id.tjdrd);
		tjdrd.setOnClickListener(tjdrdListener);
		// The row is hidden here as in ImageOperateDialog, so its listener cannot be triggered
		// from the screen.
		tjdrd.setVisibility(View.GONE);
		TextView clean = (TextView) findViewById(R.id.clean);
		TextView saveImage = (TextView) findViewById(R.id.saveImage);
		// The save listener does not close the dialog; it must call dismiss itself if needed.
		saveImage.setOnClickListener(saveListener);
		clean.setOnClickListener(new ImageOperate2CleanListener(this));
		findViewById(R.id.back).setOnClickListener(
				new ImageOperate2BackListener(this));
	}

	public void dismissDialog() {
		dismiss();
	}
}
