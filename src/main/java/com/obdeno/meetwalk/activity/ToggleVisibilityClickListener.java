/*
 * On click, flips the given view between VISIBLE and GONE; an INVISIBLE view counts as hidden and
 * becomes VISIBLE.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {

    final StartStepToastActivity.HeadGridAdapter holder;
    final View view;

    ToggleVisibilityClickListener(StartStepToastActivity.HeadGridAdapter holder, View view) {
        this.holder = holder;
        this.view = view;

    }

    @Override
    public void onClick(View v) {
        if (view.getVisibility() == View.VISIBLE) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
