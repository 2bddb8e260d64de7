/*
 * Toggles a WaterFallCheckBox on click and, if the box has an onCheckedChangeListener, reports the
 * new state to that listener.
 */
package com.obdeno.mdschool.view;

import android.view.View;

class WaterFallCheckBoxClickListener implements View.OnClickListener {

    final WaterFallCheckBox checkBox;

    WaterFallCheckBoxClickListener(WaterFallCheckBox phonesCheckBox) {
        checkBox = phonesCheckBox;
    }

    @Override
    public void onClick(View view) {
        if(this.checkBox.onCheckedChangeListener == null) {
            // With no listener, the new state is the negation of the checked field.
            this.checkBox.setChecked(!this.checkBox.checked);
        } else if(this.checkBox.onCheckedChangeListener != null) {
            // With a listener, the state is read through isChecked(), set to its opposite, and
            // only then reported.
            if(!this.checkBox.isChecked()) {
                this.checkBox.setChecked(true);
                this.checkBox.onCheckedChangeListener.onCheckChanged(this.checkBox, true);
            } else {
                this.checkBox.setChecked(false);
                this.checkBox.onCheckedChangeListener.onCheckChanged(this.checkBox, false);
            }
        }
    }
}
