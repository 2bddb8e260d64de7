/*
 * Builds three radio rows in code from LABELS, with the first choice of each row preselected. On
 * the button, it maps each row's checked position to the matching entry of VALUES. It returns
 * those values to the caller as extras with result code 1.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/** Filter of the appointment list: answers result 1 with "sex", "payType" and "appointType". */
public class AppointmentsScreeningActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * One group per row of LABELS and VALUES. Both tables must keep the same row count and row
	 * lengths, since value() indexes VALUES by the label's position.
	 */
	private final RadioGroup[] groups = new RadioGroup[3];
	private static final String[][] LABELS = { { "不限", "男", "女" }, { "不限", "我请客", "求请客", "AA制", "免费" }, { "不限" } };
	/** Values sent for each choice ("3" is any sex, "1" any pay type or kind). */
	private static final String[][] VALUES = { { "3", "1", "2" }, { "1", "2", "3", "4", "5" }, { "1" } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "筛选");
		LinearLayout box = (LinearLayout) findViewById(R.id.clubs_list_choices);
		for (int g = 0; g < groups.length; g++) {
			groups[g] = new RadioGroup(this);
			groups[g].setOrientation(RadioGroup.HORIZONTAL);
			for (int i = 0; i < LABELS[g].length; i++) {
				RadioButton b = new RadioButton(this);
				// A RadioGroup tracks its checked button by id, so each button needs its own id.
				b.setId(View.generateViewId());
				b.setText(LABELS[g][i]);
				groups[g].addView(b);
				// Checking the first button after it is added lets the group record it, so every
				// row has a checked button from the start.
				if (i == 0) b.setChecked(true);
			}
			box.addView(groups[g]);
		}
		Button ok = (Button) findViewById(R.id.clubs_list_action);
		ok.setText("确定");
		ok.setVisibility(View.VISIBLE);
		ok.setOnClickListener(this);
	}

	private String value(int g) {
		RadioGroup group = groups[g];
		// Example: in row 1, "AA制" is child 3, so the value is "4".
		return VALUES[g][group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()))];
	}

	@Override
	public void onClick(View v) {
		// Values are read at the tap, so the buttons checked last are the ones returned.
		setResult(1, new Intent().putExtra("sex", value(0)).putExtra("payType", value(1)).putExtra("appointType", value(2)));
		finish();
	}
}
