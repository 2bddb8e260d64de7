/*
 * Receives the wheel and the values before and after a change.
 */
package com.obdeno.mdschool.view.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
