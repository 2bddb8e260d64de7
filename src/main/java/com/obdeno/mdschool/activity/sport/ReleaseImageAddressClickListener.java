/*
 * Sets the address line of ReleaseImageActivity. When deleteCheckBox is checked, it fills addrText
 * with the saved addressName preference; otherwise it clears addrText.
 */
package com.obdeno.mdschool.activity.sport;

import android.view.View;

class ReleaseImageAddressClickListener implements View.OnClickListener {

    final ReleaseImageActivity activity;

    ReleaseImageAddressClickListener(ReleaseImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.deleteCheckBox.isChecked()) {
            activity.addrText.setText(activity.prefsReader.getString("addressName"));
        } else {
            activity.addrText.setText("");
        }
    }

}
