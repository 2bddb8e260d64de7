/*
 * Two-button prompt with an optional title and a scrollable body. The constructor stores the texts
 * and listener, onCreate inflates the layout, and initViews fills the body, the button labels and
 * the title state. A posted JoinClubScrollRunnable reads the text layout after measuring and caps
 * the scroll height for long bodies. OK or cancel closes the dialog and then calls
 * JoinClubListener with a tag.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;

public class JoinClubDialog extends AlertDialog implements View.OnClickListener {

	private View dialogView, titleView;
	private Context context;
	private JoinClubListener listener;
	private String content, titleFlag, cancelText, okText;
	private TextView title, line;
	/**
	 * Package-private, so JoinClubScrollRunnable can read the line count and resize the scroll
	 * view.
	 */
	TextView contentView;
	ScrollView scrollView;
	private Button okButton, cancelButton;

	/**
	 * titleFlag must be non-null: "1" hides the title and centres the body, and any other value
	 * shows the title.
	 */
	public JoinClubDialog(Context context, int theme, String content, String titleFlag, String cancelText, String okText, JoinClubListener listener) {
		super(context, theme);
		this.context = context;
		this.content = content;
		this.listener = listener;
		this.titleFlag = titleFlag;
		this.okText = okText;
		this.cancelText = cancelText;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_join_club);
		initViews();
	}

	private void initViews() {
		titleView = findViewById(R.id.join_club_titleView);
		dialogView = findViewById(R.id.join_club_dialog);
		title = (TextView) findViewById(R.id.join_club_title);
		contentView = (TextView) findViewById(R.id.join_club__content);
		okButton = (Button) findViewById(R.id.join_club_ok);
		okButton.setOnClickListener(this);
		cancelButton = (Button) findViewById(R.id.join_club_cancel);
		cancelButton.setOnClickListener(this);

		line = (TextView) findViewById(R.id.join_club_line);
		ViewBinder.bindView(contentView, content);

		scrollView = (ScrollView) findViewById(R.id.join_club_scroll);

		// The text layout and its line count exist only after layout, so the check is posted to
		// run later instead of being done here.
		contentView.post(new JoinClubScrollRunnable(this));
		cancelButton.setText(cancelText);
		okButton.setText(okText);
		if (titleFlag.equals("1")) {
			titleView.setVisibility(View.GONE);
			contentView.setGravity(Gravity.CENTER_HORIZONTAL);
		} else {
			contentView.setGravity(Gravity.LEFT);
			// Only the titled variant left-aligns the body and gives it side margins; the centred
			// variant keeps the layout's margins.
			MetricsUtil.setViewMargins(contentView, 102, 0, 102, 0);
			titleView.setVisibility(View.VISIBLE);
		}
		MetricsUtil.setViewWidth(dialogView, 1020);

	}

	/**
	 * setTitleText and hideButtons both use views found in initViews, so call them only after the
	 * dialog has been created, for example after show().
	 */
	public void setTitleText(String titleText) {
		title.setText(titleText);
	}

	/**
	 * Removes the cancel button and its divider, which leaves OK as the only choice.
	 */
	public void hideButtons() {
		line.setVisibility(View.GONE);
		cancelButton.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Each button dismisses first and then reports a tag equal to its id name.
			case R.id.join_club_ok:
				dismiss();
				listener.onResult("join_club_ok");
				break;
			case R.id.join_club_cancel:
				dismiss();
				listener.onResult("join_club_cancel");
				break;
		}
	}

	public interface JoinClubListener {
		void onResult(String tag);
	}
}
