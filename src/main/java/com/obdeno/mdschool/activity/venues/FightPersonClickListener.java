/*
 * Click callback for views of the fight person list adapter; it keeps the adapter it was created
 * for.
 */
package com.obdeno.mdschool.activity.venues;

import android.view.View;

class FightPersonClickListener implements View.OnClickListener {
    final FightVenuesPersonActivity.PersonAdapter parent;

    FightPersonClickListener(FightVenuesPersonActivity.PersonAdapter parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
		
	}
}
