/*
 * Callback that receives a wheel together with its old and new values.
 */
package com.obdeno.mdschool.view.antistatic.spinnerwheellib;

public interface OnWheelChangedListener {
    void onChanged(AbstractWheel wheel, int oldValue, int newValue);
}
