/*
 * Runs on the UI thread once the ring fills: it clicks the RingPercentView, then clears
 * clickPending so the item arcs stop drawing.
 */
package com.obdeno.mdschool.view.WheelIndicatorView;

class RingPercentCompletionTask implements Runnable {

    final RingPercentView ringView;

    RingPercentCompletionTask(final RingPercentView ringView) {
        this.ringView = ringView;
    }

    @Override
    public void run() {
        ringView.performClick();
        ringView.clickPending = false;
    }

}
