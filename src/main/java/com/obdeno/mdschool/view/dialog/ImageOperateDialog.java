/*
 * Action sheet for an image. Each action row forwards its click to a listener supplied by the
 * caller, and only the back view is handled here, by dismissing. onCreate inflates
 * dialog_image_operate and then initViews binds the views, so the rows exist only once the dialog
 * has been created.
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
 * 长按图片 或者 点击图片出现的操作框：保存照片、设置头像、删除图片、清除痕迹
 */
public class ImageOperateDialog extends AlertDialog {
	private Context context;

	/**
	 * Any of these may be null; a null one leaves its row without a click handler.
	 */
	private View.OnClickListener saveListener, setHeadListener, delImageListener,
			cleanListener, tjdrdListener;

	private AlertDialog dialog;

	boolean flagOne, flagTwo;
	String tag;

	/**
	 * @param setHeadListener
	 *            设置头像的监听
	 */
	public ImageOperateDialog(Context context, View.OnClickListener tjdrdListener,
			View.OnClickListener saveListener, View.OnClickListener setHeadListener,
			View.OnClickListener delImageListener, View.OnClickListener cleanListener,
			boolean flagOne, boolean flagTwo, String tag) {
		super(context);
		this.context = context;
		this.tjdrdListener = tjdrdListener;
		this.saveListener = saveListener;
		this.setHeadListener = setHeadListener;
		this.delImageListener = delImageListener;
		this.cleanListener = cleanListener;
		this.flagOne = flagOne;
		this.flagTwo = flagTwo;
		this.tag = tag;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and home dismiss the dialog, and the key is still passed to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_HOME) {
			dismissDialog();
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_image_operate);
		initViews();
	}

	public void initViews() {
		TextView tjdrd = (TextView) findViewById(R.id.tjdrd);
		tjdrd.setOnClickListener(tjdrdListener);
		// The tjdrd row is wired to its listener but hidden, so it cannot be tapped on screen.
		tjdrd.setVisibility(View.GONE);
		TextView saveImage = (TextView) findViewById(R.id.saveImage);
		TextView setHead = (TextView) findViewById(R.id.setHead);
		TextView delImage = (TextView) findViewById(R.id.delImage);
		TextView clean = (TextView) findViewById(R.id.clean);
		// These rows do not close the dialog themselves; dismissing after an action is up to each
		// listener.
		saveImage.setOnClickListener(saveListener);
		setHead.setOnClickListener(setHeadListener);
		delImage.setOnClickListener(delImageListener);
		clean.setOnClickListener(cleanListener);
		findViewById(R.id.back).setOnClickListener(
				new ImageOperateBackListener(this));
	}

	public void dismissDialog() {
		dismiss();
	}
}
