/*
 * Opens the club detail screen when a row in a club list is tapped, and passes the tapped club's
 * id as the "COMMUNITYID" extra.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.activity.club.ClubDetailActivity;
import com.obdeno.mdschool.model.club.ClubInfo;

import java.util.List;

/**
 * @description 社团列表监听
 */
class ClubItemClickListener implements AdapterView.OnItemClickListener {

    final MyClubActivity activity;
    final List list;

    ClubItemClickListener(MyClubActivity activity, List list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used as the list index with no offset, unlike the card and coach
        // listeners, which subtract one. Each entry must be a ClubInfo or the cast fails.
        ClubInfo info = (ClubInfo) list.get(position);

        Intent intent = new Intent(activity, ClubDetailActivity.class);
        intent.putExtra("COMMUNITYID", info.clubId);
        activity.startActivity(intent);
    }
}
