/*
 * Requests the training course list once in onCreate and shows each course by name. onPostHandle
 * adds each course to `courses` and its name to the adapter in the same order. onItemClick uses
 * the row position to find the course and opens the class picker with its "cultId".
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
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.train.TrainAddList;
import com.obdeno.mdschool.model.train.TrainInfo;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Training courses (20011 cultivate/queryHomeSearchCultivate); a course opens its class picker. */
public class CzTrainMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Index-aligned with the adapter's rows; a row's position is its course's index.
	 */
	final List<TrainInfo> courses = new ArrayList<TrainInfo>();
	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clubs_list);
		ViewBinder.bindView(findViewById(R.id.top_title), "培训");
		ListView list = (ListView) findViewById(R.id.clubs_list_view);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// Sent with no parameters; the reply comes back through onPostHandle under CZ_TRAIN_LIST.
		new HttpRequester(this, bHandler, this).sendRequest(Constants.CZ_TRAIN_LIST, new HashMap<String, String>(), false, TrainAddList.class, true, false);
	}

	@Override
	protected void onPostHandle(int code, Object result, boolean ok, int page, Object source, Object tips) {
		// The base class sees the response before this screen does.
		super.onPostHandle(code, result, ok, page, source, tips);
		// A failed response, another code, or a null course list adds nothing.
		if (ok && code == Constants.CZ_TRAIN_LIST && ((TrainAddList) result).getCultivateList() != null) {
			for (TrainInfo t : ((TrainAddList) result).getCultivateList()) {
				// Added with its label in the same pass so positions keep matching.
				courses.add(t);
				adapter.add(t.getCulName());
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// For example the first row opens courses.get(0) with its cultId.
		startActivity(new Intent(this, CzTrainAddressActivity.class).putExtra("cultId", courses.get(position).getCultId()));
	}
}
