/*
 * Shows the result screen after organization verification succeeds, naming the organization passed
 * in the orgName extra. The back and right title buttons are hidden. The confirm button gets its
 * own click listener, and the hardware back key calls navigateToFind. That method sets the static
 * authSuccessful flag, opens FindActivity and calls Gc.
 */
package com.obdeno.mdschool.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.main.FindActivity;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * 认证成功界面
 * 
 */
public class AuthSuccessActivity extends BaseActivity{

    private Button confirmButton;
    private TextView orgNameTextView;
    private TextView bottomTextView;
    private String orgName;

	/**
	 * Static, so its value outlives this activity; within this class it is set true only in
	 * navigateToFind.
	 */
	public static boolean authSuccessful=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_auth_success);
		Bundle bundle=getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this screen expects to be
		// started with extras. A missing orgName key falls back to an empty name.
		orgName =bundle.getString("orgName", "");
		setupViews();
	}

	private void setupViews() {
		findViewById(R.id.back).setVisibility(View.INVISIBLE);
		findViewById(R.id.rightButton).setVisibility(View.INVISIBLE);
		ViewBinder.bindView(findViewById(R.id.top_title),"认证成功");
		orgNameTextView=(TextView) findViewById(R.id.check_success_name);
		bottomTextView=(TextView) findViewById(R.id.check_success_buttomText);
		confirmButton=(Button) findViewById(R.id.check_success_btn);
		orgNameTextView.setText(orgName);
		bottomTextView.setText(orgName+"已被认证为你的默认组织");
		confirmButton.setOnClickListener(new AuthSuccessClickListener(this));

	}

	final void navigateToFind() {

		authSuccessful=true;
		startActivity(new Intent(AuthSuccessActivity.this, FindActivity.class));
		Gc();
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
						navigateToFind();
        }
        // The superclass still receives the back key after navigateToFind, so the default back
        // handling runs as well.
        return super.onKeyDown(keyCode, event);
    }
}
