/*
 * Shows each song from MediaUtil as a plain text row of name and singer. A tap returns RESULT_OK
 * with the tapped row's position under playPosition and then closes the screen.
 */
package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.obdeno.meetwalk.model.Mp3Info;
import com.obdeno.meetwalk.util.MediaUtil;

import java.util.ArrayList;
import java.util.List;

/** Lists the device's music; the chosen song's index goes back as playPosition. */
public class ChooseMusicActivity extends Activity implements AdapterView.OnItemClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		List<String> names = new ArrayList<String>();
		for (Mp3Info info : MediaUtil.getMp3Infos(this)) names.add(info.getMp3Name() + "   " + info.getSingerName());
		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
		list.setOnItemClickListener(this);
		setContentView(list);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Rows are added in MediaUtil's list order and the list has no header, so position is the
		// song's index in that list.
		setResult(RESULT_OK, new Intent().putExtra("playPosition", position));
		finish();
	}
}
