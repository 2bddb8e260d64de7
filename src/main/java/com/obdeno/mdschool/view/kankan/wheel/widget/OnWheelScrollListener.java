/*
 * Callbacks a WheelView sends when its scrolling starts and when it finishes.
 */
package com.obdeno.mdschool.view.kankan.wheel.widget;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
