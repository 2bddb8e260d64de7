/*
 * Opens the photo viewer with the activity's album photo list when a photo item is tapped.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class PhotoListClickListener implements AdapterView.OnItemClickListener {
    final ConversationDetailActivity activity;

    PhotoListClickListener(ConversationDetailActivity inner) {

        this.activity = inner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The resumed flag guards against repeated taps. It is cleared after launching, so later
        // taps do nothing until it is set true again.
        if (activity.resumed) {
            Intent intent = new Intent(activity, ConversationPhotosActivity.class);
            intent.putExtra("imgList", (Serializable) activity.albumPhotos);
            activity.startActivity(intent);
            activity.resumed = false;
        }

    }
}
