/*
 * Notice dialog that shows a user's name, avatar, sex marker and a message, with a single OK
 * button. The constructor stores the strings and onCreate inflates dialog_venues_notice. initViews
 * binds the strings through ViewBinder and makes the avatar open that user's profile via
 * OpenProfileClickListener. OK closes the dialog and then calls VenueNoticeListener.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;

public class VenuesNoticeDialog extends AlertDialog implements View.OnClickListener {

	private View dialogView;
	/**
	 * Package-private so OpenProfileClickListener can start the profile activity and read userId.
	 */
	Context context;
	private VenueNoticeListener listener;
	private String name, sex, headUrl, content;
	String userId;
	private TextView nameText, contentText;
	private RoundImageView headImage, sexImage;
	private Button okButton;

	public VenuesNoticeDialog(Context context, int theme, String content, String headUrl, String sex, String name, String userId, VenueNoticeListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.name = name;
		this.content = content;
		this.sex = sex;
		this.headUrl = headUrl;
		this.userId = userId;
		MetricsUtil.initMetrics(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_venues_notice);
		initViews();
	}

	private void initViews() {
		nameText = (TextView) findViewById(R.id.dialog_name);
		contentText = (TextView) findViewById(R.id.dialog_content);
		okButton = (Button) findViewById(R.id.dialog_ok);
		okButton.setOnClickListener(this);
		headImage = (RoundImageView) findViewById(R.id.dialog_head);
		sexImage = (RoundImageView) findViewById(R.id.dialog_sex);

		dialogView = findViewById(R.id.fight_notice_dialog);
		MetricsUtil.setViewWidth(dialogView, 1020);
		ViewBinder.bindView(nameText, name);
		
		// sex must be non-null; "1" shows the blue head marker and any other value the red one.
		if (sex.equals("1")) {
			sexImage.setImageResource(R.drawable.head_blue);
		}else {
			sexImage.setImageResource(R.drawable.head_red);
		}
		ViewBinder.bindView(headImage, headUrl);
		ViewBinder.bindView(contentText, content);
		
		// Tapping the avatar leaves the dialog open and launches the profile only when userId is
		// non-empty.
		headImage.setOnClickListener(new OpenProfileClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The listener receives the tag "dialog_ok" only after the dialog has been dismissed.
			case R.id.dialog_ok:
				dismiss();
				listener.onResult("dialog_ok");
				break;
		}
	}

	public interface VenueNoticeListener {
		void onResult(String tag);
	}
}
