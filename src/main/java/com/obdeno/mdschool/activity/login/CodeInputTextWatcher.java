/*
 * Drives the verification-code field of RegisteredNewActivity by toggling its clear button on
 * emptiness and switching registerButton2 between the register label and the get-code label. It
 * also writes registerStep, which CountdownTickRunnable reads on every tick to decide whether to
 * keep showing seconds.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** 验证码输入 */
class CodeInputTextWatcher implements TextWatcher {

	final RegisteredNewActivity activity;

	CodeInputTextWatcher(RegisteredNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (activity.passwordEdit.length() > 0) {
			activity.passwordDeleteText.setVisibility(View.VISIBLE);
			activity.passwordDeleteText.setOnClickListener(activity);
		} else {
			activity.passwordDeleteText.setVisibility(View.INVISIBLE);
		}
		// Exactly six characters count as a complete code; at length 6 the step becomes 2, so any
		// running countdown tick stops overwriting the button text.
		if (activity.passwordEdit.length() == 6) {
			// 验证码输入完整，按钮切换为注册
			activity.registerButton2.setText("\u6ce8 \u518c");
			activity.registerButton2.setClickable(true);

			activity.registerStep = 2;
		} else {
			// 未在倒计时则恢复为获取验证码
			if (activity.countdownTimer == null)
				activity.registerButton2.setText("\u83b7\u53d6\n\u9a8c\u8bc1\u7801");

			// A null countdownTimer means no countdown is running, so the get-code label can be
			// restored without fighting the tick updates.
			if (activity.passwordEdit.length() == 0
					&& activity.countdownTimer == null) {

				activity.registerButton2.setText("\u83b7\u53d6\n\u9a8c\u8bc1\u7801");

			}
			// Back to step 1, which lets a running countdown resume showing the remaining seconds
			// on the button.
			activity.registerStep = 1;

		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
