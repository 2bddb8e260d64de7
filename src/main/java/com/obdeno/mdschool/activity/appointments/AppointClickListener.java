/*
 * Click listener for a row's appointment button. It compares the entity's appointUserId with the
 * logged-in user's id from the session. On a match it only shows a toast; otherwise it starts
 * ChatActivity with that id as the "userId" extra. The entity is looked up by position when the
 * click happens.
 */
package com.obdeno.mdschool.activity.appointments;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.view.ToastHelper;
import com.hyphenate.chatuidemo.ui.ChatActivity;

class AppointClickListener implements View.OnClickListener {
    final AppointmentListAdapter adapter;
    final int position;

    AppointClickListener(AppointmentListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.entities.get(position).getAppointUserId().equals(AppContext.UserSession.getLoginEntity().getUserId())){
            ToastHelper.getInstance(adapter.context).show("亲，照镜子就可以了哦~");
        }else {
            adapter.context.startActivity(new Intent(adapter.context, ChatActivity.class).putExtra("userId", adapter.entities.get(position).getAppointUserId()));
        }
    }

}
