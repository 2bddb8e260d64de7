/*
 * Receives the save-photo dialog's result. Only the OK tag starts saving the current photo through
 * the activity; any other tag does nothing.
 */
package com.obdeno.mdschool.activity.school;

import com.obdeno.mdschool.view.dialog.JoinClubDialog;

class PhotoSaveDialogListener implements JoinClubDialog.JoinClubListener {
    final PhotoSaveLongClickListener listener;

    PhotoSaveDialogListener(PhotoSaveLongClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(String tag) {
        if (tag.equals("join_club_ok")) {
            listener.adapter.activity.savePhoto();
        }
    }
}
