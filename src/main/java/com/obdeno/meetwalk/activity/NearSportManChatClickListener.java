/*
 * Chat button for one row of NearSportManActivity's list; it opens ChatActivity with the "userId"
 * extra taken from this row's entry in sportManList.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chatuidemo.ui.ChatActivity;

class NearSportManChatClickListener implements View.OnClickListener{
    final NearSportManActivity.SportManAdapter adapter;
    /**
     * The row index is captured when the listener is built but read against sportManList at click
     * time.
     */
    final int position;
        
    NearSportManChatClickListener(NearSportManActivity.SportManAdapter ada, int pos) {
        adapter = ada;
        position = pos;
    }
        
    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(new Intent(adapter.activity, ChatActivity.class)
                .putExtra("userId", adapter.activity.sportManList
                        .get(position)
                        .getUserId()));
    }
}
