/*
 * Input screen for writing a comment. onCreate reads the type, the prefill text and an id from the
 * intent. initViews then fills the editor, wires the background tap and the submit button to their
 * listeners, and raises the keyboard. Back press finishes the screen with a custom slide
 * animation.
 */
package com.obdeno.mdschool.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.StringUtil;

public class CreateCommentActivity extends BaseActivity {
	int type;
	EditText editText;
	private Button submitButton;
	private View backgroundView;
	String title = "";
	private String content = "";
	String id = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inputstring);
		type = getIntent().getIntExtra("type", 0);
		content = getIntent().getStringExtra("str");
		id = getIntent().getStringExtra("id");
		initViews();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.a2, R.anim.a1);
	}

	void initViews() {
		backgroundView = findViewById(R.id.view);
		backgroundView.setOnClickListener(new CreateCommentBackListener(this));
		editText = (EditText) findViewById(R.id.editText);
		editText.setFocusable(true);
		if (!StringUtil.isEmpty(content)) {
			// 319: replying to a comment, the passed text is shown as a hint
			if(type == 319) {
				editText.setHint(content);
			}else {
				// For any other type the text is prefilled and the cursor is placed at its end.
				editText.setText(content);
				editText.setSelection(content.length());
			}
		}
		switch (type) {
		
		// Type 1 sets the title field, not a view, and its hint overrides any hint set above.
		case 1:
			title = getResources().getString(R.string.activity_type);
			editText.setHint("发表评论");
			break;
	
		}
		
		submitButton = (Button) findViewById(R.id.submit);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setOnClickListener(new CreateCommentSubmitListener(this));
		// Focus is requested before the soft keyboard is shown, so typing goes straight into the
		// editor.
		editText.requestFocus();
		showSoftInputFromWindow(editText);
	}
}
