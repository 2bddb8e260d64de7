/*
 * Shows a centred confirm-or-cancel prompt as soon as it is constructed. The constructor stores
 * the message and listeners and then calls setupViews. setupViews creates a separate AlertDialog,
 * shows it, and fills its window from the confirm_or_cancel layout. dismissDialog closes that
 * inner dialog, and both the default confirm handler and the back and home keys use it.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * @ClassName: ConfirmOrCancelDialog
 * @Description:从中间弹出的dialog
 */
public class ConfirmOrCancelDialog extends AlertDialog {
	private Context context;

	/**
	 * Either listener may be null; setupViews gives each null case its own behaviour.
	 */
	private View.OnClickListener confirmListener, cancelListener;

	private String message;

	private AlertDialog dialog;

	/**
	 * 
	 * @param confirmListener
	 *            确定按钮的点击监听
	 * @param cancelListener
	 *            取消按钮的点击监听
	 */
	public ConfirmOrCancelDialog(Context context, String message, View.OnClickListener confirmListener, View.OnClickListener cancelListener) {
		super(context);
		this.context = context;
		this.confirmListener = confirmListener;
		this.cancelListener = cancelListener;
		this.message = message;
		// The fields must be assigned before this call, because setupViews reads the message and
		// both listeners.
		setupViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			dismissDialog();
		}

		return super.onKeyDown(keyCode, event);
	}

	public void setupViews() {
		MetricsUtil.initMetrics(context);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setCanceledOnTouchOutside(true);

		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		window.setGravity(Gravity.CENTER);
		window.setAttributes(lp);
		// AlertDialog builds its own content when it is first shown, so the custom layout goes
		// onto the window only after show(); a layout set earlier would be replaced.
		dialog.show();

		window.setContentView(R.layout.confirm_or_cancel);
		TextView content = (TextView) window.findViewById(R.id.content);
		content.setText(message);
		TextView confirm = (TextView) window.findViewById(R.id.confirm);
		confirm.setOnClickListener(confirmListener);
		MetricsUtil.setViewWidth(window.findViewById(R.id.ll_dialog), 1000);
		TextView cancel = (TextView) window.findViewById(R.id.cancel);
		TextView line = (TextView) window.findViewById(R.id.line);
		// Without a confirm listener, the confirm button only closes the dialog.
		if (confirmListener == null) {
			confirm.setOnClickListener(new ConfirmDismissListener(this));
		}
		// Without a cancel listener, the cancel button and its divider are removed, which leaves a
		// one-button prompt.
		if (cancelListener == null) {
			cancel.setVisibility(View.GONE);
			line.setVisibility(View.GONE);
		} else {
			cancel.setOnClickListener(cancelListener);
		}
	}

	public void dismissDialog() {
		if (dialog != null)
			dialog.dismiss();
	}
}
