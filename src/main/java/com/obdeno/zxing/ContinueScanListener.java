/*
 * Click listener for the continue-scanning button; it reopens the capture screen through the
 * activity's returnToCapture.
 */
package com.obdeno.zxing;

import android.view.View;

class ContinueScanListener implements View.OnClickListener {

    private final QRResultActivity activity;

    ContinueScanListener(final QRResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        this.activity.returnToCapture();
    }
}
