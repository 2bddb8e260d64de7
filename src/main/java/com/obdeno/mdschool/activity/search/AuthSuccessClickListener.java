/*
 * Click handler that hands every click to the held AuthSuccessActivity's navigateToFind, so the
 * activity decides where to go.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;

class AuthSuccessClickListener implements View.OnClickListener {
    final AuthSuccessActivity activity;

    AuthSuccessClickListener(AuthSuccessActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.navigateToFind();
    }
}
