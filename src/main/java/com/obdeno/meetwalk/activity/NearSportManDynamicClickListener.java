/*
 * Button for one row of NearSportManActivity's list; it passes that row's user id from
 * sportManList to the activity's ToHisDynamicActivity method.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

class NearSportManDynamicClickListener implements View.OnClickListener{
    final NearSportManActivity.SportManAdapter adapter;
    final int position;
    
    /**
     * pos is kept and looked up in sportManList only when the click happens.
     */
    NearSportManDynamicClickListener(NearSportManActivity.SportManAdapter ada, int pos) {
        adapter = ada;
        position = pos;
    }
    
    @Override
    public void onClick(View v) {
        adapter.activity.ToHisDynamicActivity(adapter.activity.sportManList.get(position)
                .getUserId());
    }
}
