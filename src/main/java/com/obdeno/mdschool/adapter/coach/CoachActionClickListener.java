/*
 * Routes a tap on an action cell by comparing its button's label with a fixed string. A match
 * calls the adapter's cancelFollow, and any other label is ignored.
 */
package com.obdeno.mdschool.adapter.coach;

import android.view.View;

import com.obdeno.mdschool.model.my.MyActivityOpButton;

class CoachActionClickListener implements View.OnClickListener {
    final CoachActionAdapter outer;
    final MyActivityOpButton button;

    CoachActionClickListener(CoachActionAdapter outer, MyActivityOpButton button) {
        this.outer = outer;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        if ("取消关注".equals(button.getLabel())) {
            outer.cancelFollow();
        }
    }
}
