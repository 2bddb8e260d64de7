/*
 * Removes one photo from the creation grid on click, then refreshes the grid and the tips view and
 * confirms with a toast. The same index is removed from both paths and bitmaps so the two lists
 * stay aligned.
 */
package com.obdeno.mdschool.activity.school;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

class ConversationPhotoRemoveClickListener implements View.OnClickListener {
    final ConversationCreateActivity.PhotoGridAdapter adapter;
    final int position;
    ConversationPhotoRemoveClickListener(ConversationCreateActivity.PhotoGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
    @Override
    public void onClick(View view) {
        // position is fixed when the listener is built, and List.remove(int) throws if it is out
        // of range by the time of the click.
        adapter.paths.remove(position);
        adapter.bitmaps.remove(position);
        adapter.notifyDataSetChanged();
        adapter.activity.updateTipsVisibility();
        ToastHelper.getInstance(adapter.activity).show("删除成功");
    }
}
