/*
 * Payment password dialog that shows the amount after "¥" and collects a six-character password.
 * Text typed into passwordEdit is mirrored into the six dot fields by a PasswordWatcher, which
 * writes those package-private fields directly. Tapping the password area asks the input method to
 * show the keyboard. Cancel hides the keyboard if an input method is active, reports "cancel" and
 * dismisses. OK reports "password" followed by the text only when the text is exactly six
 * characters long; otherwise it shows a toast, and in both cases the dialog stays open.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;

/**
 * 支付密码框
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {
	private Context context;
	private String amount;

	private TextView amountText;
	private View passwordView;
	private EditText passwordEdit;
	/**
	 * Package-private so that PasswordWatcher can set their text.
	 */
	TextView dot1;
	TextView dot2;
	TextView dot3;
	TextView dot4;
	TextView dot5;
	TextView dot6;
	private Button cancelButton;
	private Button okButton;

	private OnPasswordListener listener;

	public PayPasswordDialog(Context context, int theme, String amount,
			OnPasswordListener listener) {
		super(context, theme);
		this.context = context;
		this.amount = amount;
		this.listener = listener;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_pay_password);

		initViews();
	}

	private void initViews() {
		View contentLayout = findViewById(R.id.ll_dialog_pay_password);
		MetricsUtil.setViewWidth(contentLayout, 980);

		amountText = (TextView) findViewById(R.id.pay_password_amount);
		// The amount string is shown exactly as passed, for example "12.50" becomes "¥12.50".
		amountText.setText("¥" + this.amount);

		passwordView = findViewById(R.id.pwdView);
		this.passwordView.setOnClickListener(this);

		passwordEdit = (EditText) findViewById(R.id.dialog_pay_edit);
		// The watcher reads dot1 to dot6, which are assigned a few lines below, still inside this
		// synchronous setup and before any typing can reach it.
		passwordEdit.addTextChangedListener(new PasswordWatcher(this));

		dot1 = (TextView) findViewById(R.id.dialog_pay_tv1);
		dot2 = (TextView) findViewById(R.id.dialog_pay_tv2);
		dot3 = (TextView) findViewById(R.id.dialog_pay_tv3);
		dot4 = (TextView) findViewById(R.id.dialog_pay_tv4);
		dot5 = (TextView) findViewById(R.id.dialog_pay_tv5);
		dot6 = (TextView) findViewById(R.id.dialog_pay_tv6);

		cancelButton = (Button) findViewById(R.id.dialog_pay_cancel);
		this.cancelButton.setOnClickListener(this);

		okButton = (Button) findViewById(R.id.dialog_pay_ok);
		this.okButton.setOnClickListener(this);
	}

	public void showKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which is why Cancel
		// hides it.
		imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}
	

	public void hideKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public boolean isKeyboardActive() {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// isActive() with no argument reports whether any view is currently active in the input
		// method.
		return imm.isActive();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pwdView:
			this.passwordEdit.setFocusable(true);
			this.passwordEdit.setPressed(true);
			showKeyboard(this.passwordEdit);
			break;
		case R.id.dialog_pay_cancel:
			if (isKeyboardActive()) {
				hideKeyboard(this.passwordEdit);
			}
			listener.onPasswordEntered("cancel");
			this.dismiss();
			break;
		case R.id.dialog_pay_ok:
			// Example: "123456" is sent as "password123456", so the receiver must drop the
			// 8-character "password" prefix. The OK branch never dismisses; closing the dialog is
			// left to the caller.
			if (this.passwordEdit.getText().toString().length() == 6) {
				listener.onPasswordEntered("password"
						+ this.passwordEdit.getText().toString());
			} else {
				ToastHelper.getInstance(context).show("请输入支付密码~");
			}
			break;
		}
	}

	public interface OnPasswordListener {
		public void onPasswordEntered(String result);
	}
}
