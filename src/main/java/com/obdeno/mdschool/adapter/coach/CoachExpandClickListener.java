/*
 * Toggles one coach row's action grid. A GONE grid is shown with the bottom_switch_n arrow, while
 * a visible or invisible grid becomes GONE with bottom_switch_f. It acts on the holder it was
 * built with, which stays with the row's recycled view.
 */
package com.obdeno.mdschool.adapter.coach;

import android.view.View;

import com.obdeno.mdschool.R;

class CoachExpandClickListener implements View.OnClickListener {
    final CoachListAdapter outer;
    final CoachListAdapter.CoachViewHolder holder;

    CoachExpandClickListener(CoachListAdapter outer, CoachListAdapter.CoachViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.gridView.getVisibility() == View.GONE) {
            holder.gridView.setVisibility(View.VISIBLE);
            holder.upCheckBox.setImageResource(R.drawable.bottom_switch_n);
        } else {
            holder.gridView.setVisibility(View.GONE);
            holder.upCheckBox.setImageResource(R.drawable.bottom_switch_f);
        }
    }
}
