/*
 * Lets the user pick an activity type from a list supplied by the server. The int "type" extra
 * chooses the module requested in onCreate, and the reply fills the ListView through
 * SportProjectAdapter. SportTypeDoneClickListener receives this activity and handles the title
 * button, and sportList and typeCode are left package-visible.
 */
package com.obdeno.mdschool.activity.sport;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.sport.SportProjectAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.SportProjectList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置活动类型界面
 * 
 */
public class SportTypeActivity extends BaseActivity {

	private TextView titleText;
	private Button titleButton;

	private ListView listView;
	private SportProjectAdapter sportAdapter;
	private HttpRequester dataRequester;
	List<SportProjectList> sportList;
	int typeCode; // 当前类型

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sport_type);
		// Read before the request is built, because it chooses both the module and the adapter's
		// last flag.
		typeCode = getIntent().getIntExtra("type", 0);
		dataRequester = new HttpRequester(this, bHandler, this);
		initViews();
		Map<String, String> params = new HashMap<String, String>();
		// Type 101 requests module "1005"; any other value, including the default 0, requests
		// "1001".
		if (typeCode == 101)
			params.put("module", "1005");
		else
			params.put("module", "1001");
		params.put("addAtt", "0");
		dataRequester.sendRequest(Constants.QUERYSPORTPROJECTSETLIST, params, false, SportProjectList.class,
				true, false);
	}

	private void initViews() {
		listView = (ListView) findViewById(R.id.listView);

		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.activity_type);

		titleButton = (Button) findViewById(R.id.titleButton);
		titleButton.setVisibility(View.VISIBLE);
		titleButton.setOnClickListener(new SportTypeDoneClickListener(this));
	}

	@Override
	protected void onPostHandle(int requestCode, Object data, boolean successful,
			int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, data, successful, statusCode, response, arg);
		if (successful) {
			switch (requestCode) {
			case Constants.QUERYSPORTPROJECTSETLIST:
				SportProjectList sportProjectList = (SportProjectList) data;
				// A null body leaves the list empty; otherwise a new adapter is built from each
				// reply that arrives.
				if (sportProjectList != null) {
					sportList = sportProjectList.sportProjectList;
					// The last flag is true for every type except 101.
					sportAdapter = new SportProjectAdapter(
							SportTypeActivity.this, sportList, false,
							typeCode != 101 ? true : false);
					listView.setAdapter(sportAdapter);
				}
				break;
			}
		} else {
			// A failure shows a toast only for this request code; other codes fail silently here.
			switch (requestCode) {
			case Constants.QUERYSPORTPROJECTSETLIST:
				ToastHelper.getInstance(SportTypeActivity.this).show(
						getResources().getString(R.string.get_fail));
				break;
			}
		}
	}

}
