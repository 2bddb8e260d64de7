/*
 * Click listener that opens FindActivity from the scan result screen, then calls the result
 * activity's Gc.
 */
package com.obdeno.zxing;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.activity.main.FindActivity;

class FindFriendsListener implements View.OnClickListener {

    private final QRResultActivity activity;

    FindFriendsListener(final QRResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(activity, FindActivity.class);
        activity.startActivity(intent);
        // Gc is called only after the new screen has been requested.
        this.activity.Gc();
    }

}
