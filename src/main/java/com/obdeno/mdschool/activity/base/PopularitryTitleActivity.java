/*
 * Abstract base activity that records the screen size in pixels and replaces the action bar with a
 * custom title layout. The title's back area finishes the activity, and its right button forwards
 * to onClick_E, which subclasses override to act on that click.
 */
package com.obdeno.mdschool.activity.base;

import android.app.ActionBar;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.obdeno.mdschool.R;

public abstract class PopularitryTitleActivity extends BaseActivity {

	/**
	 * 屏幕的宽度
	 */
	protected int screenWidth;

	/**
	 * 屏幕的高度
	 */
	protected int screenHeight;

	/**
	 * 设计时使用的屏幕宽度
	 */
	private final int designWidth = 720;

	/**
	 * 设计时使用的屏幕高度
	 */
	private final int designHeight = 1280;

	protected Button rightButton = null;
	protected View titleView = null;
	protected LinearLayout backButtonLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 获得当前屏幕的宽度和高度
		DisplayMetrics displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// Raw pixel size of the default display, for example 1080 by 1920 on such a device; it is
		// filled before setupTitleBar runs, so subclasses can use it there.
		screenWidth = displayMetrics.widthPixels;
		screenHeight = displayMetrics.heightPixels;

		// 设置Title Bar
		setupTitleBar();
	}

	/**
	 * 设置Title Bar
	 */
	protected void setupTitleBar() {
		// getActionBar returns null when the theme has no action bar, so this method needs an
		// action-bar theme.
		ActionBar actionBar = getActionBar();

		actionBar.setCustomView(R.layout.sf_popularity_title);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(false);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayUseLogoEnabled(false);
		actionBar.show();

		// Looked up after setCustomView, because these views belong to the custom title placed in
		// the action bar.
		rightButton = (Button) findViewById(R.id.head_right_btn);
		backButtonLayout = (LinearLayout) findViewById(R.id.sf_popularity_TitleBackBtn);

		backButtonLayout.setOnClickListener(new FinishClickListener(this));
		rightButton.setOnClickListener(new TitleRightClickListener(this));
	}

	/**
	 * Empty by default; TitleRightClickListener calls it on every right-button click.
	 */
	public void onClick_E(View view) {
	}

	public void onBack(View view) {
	};
}
