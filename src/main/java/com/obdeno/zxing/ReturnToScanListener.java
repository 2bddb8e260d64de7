/*
 * Click listener for the result screen's back view; it reopens the capture screen through
 * returnToCapture instead of just finishing.
 */
package com.obdeno.zxing;

import android.view.View;

class ReturnToScanListener implements View.OnClickListener {

    private final QRResultActivity activity;

    ReturnToScanListener(final QRResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.returnToCapture();
    }
}
