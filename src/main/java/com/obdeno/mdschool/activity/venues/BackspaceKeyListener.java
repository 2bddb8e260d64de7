/*
 * Handles the delete key in the sub-details comment box: on an empty box the first press only
 * clears hasLoaded, which is set when a reply target is picked, and a later press resets pubType
 * to 0 and clears the hint.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.KeyEvent;
import android.view.View;

class BackspaceKeyListener implements View.OnKeyListener {

	final VenuesSubDetailsActivity activity;

	BackspaceKeyListener(VenuesSubDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DEL) {
			if ((this.activity.commentEdit.getText().toString().length() == 0)) {
				if (this.activity.hasLoaded) {
					this.activity.hasLoaded = false;
				} else {
					this.activity.pubType = 0;
					this.activity.commentEdit.setHint("");
				}
			}

		}
		// Returning false lets the edit field still handle the key normally.
		return false;
	}
}
