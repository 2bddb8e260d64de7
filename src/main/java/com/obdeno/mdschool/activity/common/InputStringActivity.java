/*
 * Generic single-field text input screen whose labels depend on the integer "type" extra. onCreate
 * reads the type and the prefill text, and initViews picks the title, hint and key filter for that
 * type. The keyboard is then shown. Submit goes to InputStringConfirmListener and background taps
 * go to InputStringBackListener, each given this activity. Two regex helpers test for CJK
 * characters and for signed integers.
 */
package com.obdeno.mdschool.activity.common;

import android.os.Bundle;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.StringUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputStringActivity extends BaseActivity {
	int type;
	EditText editText;
	private Button submitButton;
	private View backgroundView;
	private TextView titleView;
	/**
	 * Label for the current type. It stays empty for types without one, such as 6 to 8 and unknown
	 * types.
	 */
	String hint = "";
	private String initialText = "";
	boolean focusable = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputstring);
		type = getIntent().getIntExtra("type", 0);
		initialText = getIntent().getStringExtra("str");
		initViews();
		// The keyboard is shown only after initViews, because editText is assigned there.
		showSoftInputFromWindow(editText);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.a2, R.anim.a1);
	}

	void initViews() {
		backgroundView = findViewById(R.id.view);
		backgroundView.setOnClickListener(new InputStringBackListener(this));
		editText = (EditText) findViewById(R.id.editText);
		editText.setFocusable(true);
		// Prefills only non-empty text and puts the cursor at its end.
		if (!StringUtil.isEmpty(initialText)) {
			editText.setText(initialText);
			editText.setSelection(initialText.length());
		}
		titleView = (TextView) findViewById(R.id.top_title);
		// Types 1 to 5 and 12 set title, hint and label from string resources. Types 6 to 8 set
		// only the title, and 9 to 11 only the hint and label. Unknown types keep the layout
		// defaults.
		switch (type) {
		case 1:
			hint = getResources().getString(R.string.activity_type);
			titleView.setText(R.string.activity_type);
			editText.setHint(R.string.activity_type);
			break;
		case 2:
			hint = getResources().getString(R.string.activity_name);
			titleView.setText(R.string.activity_name);
			editText.setHint(R.string.activity_name);
			break;
		case 3:
			hint = getResources().getString(R.string.activity_address);
			titleView.setText(R.string.activity_address);
			editText.setHint(R.string.activity_address);
			break;
		case 4:
			hint = getResources().getString(R.string.activity_number);
			titleView.setText(R.string.activity_number);
			editText.setHint(R.string.activity_number);
			// Accepts digits only, with no sign allowed but a decimal point allowed.
			editText.setKeyListener(new DigitsKeyListener(false, true));
			break;
		case 5:
			hint = getResources().getString(R.string.activity_capitaCost);
			editText.setKeyListener(new DigitsKeyListener(false, true));
			editText.setHint(R.string.activity_capitaCost);
			titleView.setText(R.string.activity_capitaCost);
			break;
		case 6:
			titleView.setText("社团名称");
			break;
		case 7:
			titleView.setText("社团口号");
			break;
		case 8:
			titleView.setText("社团介绍");
			break;
		case 9:
			hint = "昵称";
			editText.setHint("请填写昵称");
			break;
		case 10:
			hint = "个人签名";
			editText.setHint("请填写个人签名");
			break;
		case 11:
			hint = "相册评论";
			editText.setHint("请输入相册评论");
			break;
		case 12:
			hint = getResources().getString(R.string._group_chat_manage_groupname);
			titleView.setText(R.string._group_chat_manage_groupname);
			editText.setHint(R.string._group_chat_manage_groupname);
			break;
		}
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new InputStringConfirmListener(this));
	}

	public static boolean containsChinese(String str) {
		// Matches any single character in the range U+4E00 to U+9FA5. find() returns true on the
		// first hit, so "ab中" gives true and "abc" gives false.
		String regEx = "[\u4e00-\u9fa5]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.find();
	}

	final boolean isNumeric(String str) {
		// The whole string must be an optional sign followed by digits. Because digits use *, ""
		// and "-" also match, while "1.5" does not.
		Pattern pattern = Pattern.compile("^[-\\+]?[\\d]*$"); // 正数或者负数
		Matcher isNum = pattern.matcher(str);
		if (isNum.matches()) {
			return true;
		} else {
			return false;
		}
	}
}
