/*
 * Screen for setting the per-person cost of an activity, either free or a typed amount. The result
 * goes back to the caller in the perCost extra with result code 505. costType holds the choice (1
 * free, 2 paid), and updateCostTypeView shows the marker image for it. Tapping view1 or view2
 * switches the choice, and the title button validates it and returns it. The incoming perCost
 * extra sets both the starting choice and the text field.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.selsatec.android.widget.BaseActivity;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

public class SportPerCostActivity extends BaseActivity implements
		View.OnClickListener {
	private View view1, view2;
	private View image1, image2;
	private View back;
	private ImageView titleButton2;
	private EditText editText;
	int costType = 1;// 1为免费，2为收费
	String perCostText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_percostk);

        ViewBinder.bindView(findViewById(R.id.top_title),"人均费用");

        view1 = findViewById(R.id.view1);
		view2 = findViewById(R.id.view2);

		view1.setOnClickListener(this);
		view2.setOnClickListener(this);

		image1 = findViewById(R.id.image1);
		image2 = findViewById(R.id.image2);

		back = findViewById(R.id.back);
		back.setOnClickListener(this);
		titleButton2 = (ImageView) findViewById(R.id.titleButton2);
		titleButton2.setVisibility(View.VISIBLE);
		titleButton2.setOnClickListener(this);

		editText = (EditText) findViewById(R.id.editText);

		try {
			// A missing perCost extra makes equals throw; the catch reports it and falls back to
			// free.
			perCostText = getIntent().getStringExtra("perCost");
			if (perCostText.equals("0"))
				costType = 1;
			else {
				costType = 2;
				editText.setText(perCostText);
			}
		} catch (Exception e) {
			PgyCrashManager.reportCaughtException(SportPerCostActivity.this, e);
			costType = 1;
		}

		updateCostTypeView();

	}

	public void onClick(View v) {
		Intent intent = new Intent(SportPerCostActivity.this,
				CreateSportActivity.class);
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.view1:
			costType = 1;
			updateCostTypeView();
			break;
		case R.id.view2:
			costType = 2;
			updateCostTypeView();
			break;
		case R.id.titleButton2:
			if (costType == 1) {
				intent.putExtra("perCost", "0");
				setResult(505, intent);
				finish();
			} else {
				if (!StringUtil.isEmpty(editText.getText().toString())) {
					String cost = editText.getText().toString();
					// A typed amount is cut to one decimal place: "12.345" becomes "12.3" and
					// "12." becomes "12.0". Whole numbers such as "12" pass unchanged.
					if (cost.contains(".")) {
						// Two or more dots, as in "1.2.3", are rejected with a toast, and the
						// screen stays open.
						if (cost.indexOf(".") != cost.lastIndexOf(".")) {
							ToastHelper.getInstance(SportPerCostActivity.this).show(
									"请输入正确的活动金额~");
							return;
						}
						if (cost.startsWith(".")) {
							// A leading dot gets a zero in front: ".5" gives "0" + ".5" = "0.5",
							// and a lone "." gives "0.0".
							cost = "0" + (cost + "0").substring(0, 2);
						} else if (cost.endsWith(".")) {
							cost = cost + "0";
						} else {
							cost = cost.substring(0,
									cost.indexOf(".") + 2);
						}
					}
					intent.putExtra("perCost", cost);
					setResult(505, intent);
					finish();
				} else {
					ToastHelper.getInstance(SportPerCostActivity.this).show(
							"请输入活动金额~");
				}

			}

			break;
		default:
			break;
		}
	}

	/**
	 * Hides both markers, then shows the one for costType; any other value leaves both hidden.
	 */
	private void updateCostTypeView() {
		image1.setVisibility(View.GONE);
		image2.setVisibility(View.GONE);
		switch (costType) {
		case 1:
			image1.setVisibility(View.VISIBLE);
			break;
		case 2:
			image2.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

}
