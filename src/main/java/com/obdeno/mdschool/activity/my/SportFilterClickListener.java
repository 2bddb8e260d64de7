/*
 * Unchecks all three filter radio buttons when the view it is attached to is clicked, so that
 * afterwards none of them shows as selected, whatever was chosen before.
 */
package com.obdeno.mdschool.activity.my;

import android.view.View;
import android.widget.RadioButton;

/**
 * @description 取消三个单选按钮的选中状态
 */
class SportFilterClickListener implements View.OnClickListener {

    final MySportActivity activity;
    final RadioButton allButton;
    final RadioButton secondButton;
    final RadioButton thirdButton;

    SportFilterClickListener(MySportActivity activity, RadioButton allButton, RadioButton secondButton, RadioButton thirdButton) {
        this.activity = activity;
        this.allButton = allButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }

    @Override
    public void onClick(View v) {
        allButton.setChecked(false);
        secondButton.setChecked(false);
        thirdButton.setChecked(false);
    }
}
