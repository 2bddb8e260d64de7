/*
 * Keeps the home screen's toggle view opposite to the sport bottom checkbox: checked hides the
 * view, unchecked shows it again.
 */
package com.obdeno.mdschool.activity;

import android.view.View;

import com.obdeno.mdschool.view.SportBottomCheckBox;

class HomeSportToggleListener implements SportBottomCheckBox.OnCheckChangeListener {

	final HomeActivity homeActivity;
	
	HomeSportToggleListener(HomeActivity act)
	{
		homeActivity=act;
	}

	@Override
	public void onCheckChanged(View v, boolean isChecked) {

		if (isChecked) {
			// GONE is used rather than INVISIBLE, so the hidden view also gives up its layout
			// space.
			homeActivity.toggleView.setVisibility(View.GONE);
		} else {
			homeActivity.toggleView.setVisibility(View.VISIBLE);
		}

	}

}
