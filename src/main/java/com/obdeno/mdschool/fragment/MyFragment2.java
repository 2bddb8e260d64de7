/*
 * Shows the signed-in user's nickname and small picture, with one clickable row for each personal
 * screen. ROWS and SCREENS are parallel arrays: the row at index i opens the screen at index i and
 * passes the user's id as the extra "userId". Every step reads AppContext.UserSession, so a user
 * must be signed in before this activity opens.
 */
package com.obdeno.mdschool.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.MyCardPackageActivity;
import com.obdeno.mdschool.activity.my.MyClubActivity;
import com.obdeno.mdschool.activity.my.MyCoachNewActivity;
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;
import com.obdeno.mdschool.activity.my.MySportActivity;
import com.obdeno.mdschool.activity.my.PersonalActivity;
import com.obdeno.mdschool.activity.my.SystemSettingActivity;
import com.obdeno.mdschool.activity.my.wallet.MyBankCardActivity;
import com.obdeno.mdschool.activity.my.wallet.MyWalletActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.util.ViewBinder;

/**
 * The "My" hub, opened from the home screen's head picture and the bottom tabs: the signed-in
 * user's name and picture, and one row for each of the user's own screens.
 */
public class MyFragment2 extends BaseActivity implements View.OnClickListener {
	/**
	 * Must keep the same length and order as SCREENS, because onClick uses a row's index to pick
	 * its screen.
	 */
	private static final int[] ROWS = { R.id.my2_personal, R.id.my2_order, R.id.my2_wallet,
			R.id.my2_card, R.id.my2_sport, R.id.my2_club, R.id.my2_coach, R.id.my2_bank_card, R.id.my2_setting };
	private static final Class<?>[] SCREENS = { PersonalActivity.class, MyOrderFormActivity.class,
			MyWalletActivity.class, MyCardPackageActivity.class, MySportActivity.class, MyClubActivity.class,
			MyCoachNewActivity.class, MyBankCardActivity.class, SystemSettingActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_fragment2);
		((TextView) findViewById(R.id.my2_name)).setText(AppContext.UserSession.getLoginEntity().getNickname());
		// UserSession is read here and just above. With nobody signed in it is null, and onCreate
		// fails with a NullPointerException.
		ViewBinder.bindView(findViewById(R.id.my2_head), AppContext.UserSession.getLoginEntity().getSmallpicPath());
		// Every row shares this activity as its listener, and onClick tells the rows apart by view
		// id.
		for (int id : ROWS) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		// Linear search over the nine ids. For example, a tap on R.id.my2_wallet matches index 2
		// and opens MyWalletActivity.
		for (int i = 0; i < ROWS.length; i++) {
			if (ROWS[i] == v.getId()) {
				Intent intent = new Intent(this, SCREENS[i]);
				// The id is read at tap time, so a session change after onCreate shows up in the
				// extra but not in the name already displayed.
				intent.putExtra("userId", AppContext.UserSession.getLoginEntity().getUserId());
				startActivity(intent);
			}
		}
	}
}
