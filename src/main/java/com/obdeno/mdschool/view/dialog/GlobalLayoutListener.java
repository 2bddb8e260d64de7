package com.obdeno.mdschool.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.model.mood.HotFocus;

/** A tap on a topic of the mood topic dialog: answers "hotId,label" to its listener and closes the dialog. */
class GlobalLayoutListener implements AdapterView.OnItemClickListener {
    final MoodSelectDialog dialog;

    GlobalLayoutListener(MoodSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HotFocus focus = dialog.hotFocusList.get(position);
        if (dialog.listener != null) dialog.listener.onResult(focus.getHotId() + "," + focus.getLabel());
        dialog.dismiss();
    }
}
