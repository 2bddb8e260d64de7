package com.obdeno.mdschool.activity.club;

import android.content.Intent;
import android.os.Bundle;

import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.sport.CreateSportActivity;

/**
 * Where a new sport activity (extra type "1") is created: by the user alone (attCode "1", no
 * club), so it hands on to CreateSportActivity with that entry type, which after creating shows
 * the sport list.
 */
public class ClubCreateAddressActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, CreateSportActivity.class);
		intent.putExtra("type", getIntent().getStringExtra("type"));
		intent.putExtra("attCode", "1");
		intent.putExtra("relFkId", "");
		startActivity(intent);
		finish();
	}
}
