/*
 * Flips a WaterFallCheckBox's checked state on each tap and passes the resulting state to its
 * onCheckedChangeListener when one is set.
 */
package com.obdeno.mdschool.view;

import android.view.View;

class WaterFallCheckBoxTapListener implements View.OnClickListener {

    final WaterFallCheckBox checkBox;

    WaterFallCheckBoxTapListener(WaterFallCheckBox phonesCheckBox) {
        checkBox = phonesCheckBox;
    }

    @Override
    public void onClick(View view) {
        if(this.checkBox.onCheckedChangeListener == null) {
            // Without a listener, the box simply takes the negated value of its checked field.
            this.checkBox.setChecked(!this.checkBox.checked);
        } else if(this.checkBox.onCheckedChangeListener != null) {
            // setChecked runs before onCheckChanged, so the listener sees the box already in the
            // state it is told about.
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
