package com.obdeno.meetwalk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

/** The picture of a person from the share list (the list's rows are sample people); a tap closes it. */
public class YouPeopleActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageView head = new ImageView(this);
		head.setImageResource(R.drawable.head_man29);
		head.setOnClickListener(v -> finish());
		setContentView(head);
	}
}
