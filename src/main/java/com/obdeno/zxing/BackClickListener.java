/*
 * Click listener that finishes the owning MyQRActivity when its back view is tapped.
 */
package com.obdeno.zxing;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    private final MyQRActivity activity;

    BackClickListener(final MyQRActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.finish();
    }
}
