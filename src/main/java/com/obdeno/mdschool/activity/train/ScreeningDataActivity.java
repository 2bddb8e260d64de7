/*
 * Lists the strings of "myData" and returns the tapped index. The caller maps the index back to
 * its own array.
 */
package com.obdeno.mdschool.activity.train;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

/** Picks one of the labels in "myData"; answers result 10001 with its index as "newValue". */
public class ScreeningDataActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "请选择");
		ListView list = (ListView) findViewById(R.id.clubs_list_view);
		String[] data = getIntent().getStringArrayExtra("myData");
		// A missing array shows an empty list instead of failing.
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, data == null ? new String[0] : data));
		list.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Result code 10001 is used instead of RESULT_OK, so the caller must check for it. Leaving
		// with back returns no "newValue".
		setResult(10001, new Intent().putExtra("newValue", position));
		finish();
	}
}
