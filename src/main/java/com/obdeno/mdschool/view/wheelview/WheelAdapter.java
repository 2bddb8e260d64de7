/*
 * Supplies a wheel's item count, each item's text and the maximum length.
 */
package com.obdeno.mdschool.view.wheelview;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    int getMaximumLength();
}
