/*
 * Message dialog with one OK button. When content contains "成功报名" or "需要审核", a HighlightSpan
 * colours the characters at indexes 3 to 6 and the result is set on the content view. For any
 * other content the view is not written here, so it keeps the text from the layout. OK sends
 * "exit_charge_community_ok" to the listener before dismissing.
 */
package com.obdeno.mdschool.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * 显示消息框
 */
public class ShowSportDialog extends Dialog implements View.OnClickListener {
	private Context context;

	private OnSportListener listener;
	private TextView okButton;
	private LinearLayout dialogLayout;
	private TextView contentText;
	private String content;

	public ShowSportDialog(Context context, int theme, String content,OnSportListener listener) {
		super(context, theme);
		this.context = context;
		this.listener = listener;
		this.content=content;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Metrics are set up in onCreate, before initViews passes 980 as the layout width to
		// setViewWidth.
		MetricsUtil.initMetrics(context);

		setContentView(R.layout.dialog_show_sport);

		initViews();
	}

	private void initViews() {
		this.okButton = (TextView) findViewById(R.id.show_sport_ok);
		this.okButton.setOnClickListener(this);
		this.dialogLayout = (LinearLayout) findViewById(R.id.show_sport__dialog);
		this.contentText=(TextView) findViewById(R.id.show_sport_content);
		MetricsUtil.setViewWidth(this.dialogLayout, 980);
		if (this.content.contains("成功报名") || this.content.contains("需要审核")) {
			SpannableString spannableString = new SpannableString(this.content);
			// The span covers indexes 3 to 6 (end 7 is exclusive), so content must be at least 7
			// characters long or setSpan throws. Example: in "您已经成功报名" the span covers exactly
			// "成功报名".
			spannableString.setSpan(new HighlightSpan(this), 3, 7,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

			this.contentText.setText(spannableString);
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.show_sport_ok:
			// Unlike the other dialogs here, the listener is called before dismiss().
			listener.onSportResult("exit_charge_community_ok");
			dismiss();
			break;
		}
	}

	public interface OnSportListener {
		void onSportResult(String result);
	}

}
