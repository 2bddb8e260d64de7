/*
 * Handles taps on the photo grid of the conversation-creation screen. A tap at index 9 shows a
 * toast about the nine-photo limit. A tap on the cell just past the last chosen bitmap hides the
 * keyboard and opens a popup at the bottom that offers camera, gallery or cancel. Each popup
 * button gets its own listener, which holds this object and the popup so it can reach the activity
 * and dismiss the window.
 */
package com.obdeno.mdschool.activity.school;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;

class ConversationPhotoPickItemClickListener implements AdapterView.OnItemClickListener {
    final ConversationCreateActivity activity;
    ConversationPhotoPickItemClickListener(ConversationCreateActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Index 9 is the tenth cell. With nine bitmaps the slot after them is also index 9, so
        // this branch takes it before the add-cell check below.
        if (i == 9) {
            ToastHelper.getInstance(activity)
                    .show("亲，最多只能选择9张照片哦~");
        } else {
            // Only the cell whose index equals the bitmap count opens the picker; with 4 bitmaps
            // only index 4 does, and taps on existing photos do nothing. The soft keyboard tied to
            // contentEdit's window is hidden before the popup is shown.
            if (activity.photoAdapter.getBitmaps().size() == i) {
                ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.contentEdit
                        .getWindowToken(), 0);
                View layout = LayoutInflater.from(activity)
                        .inflate(
                                R.layout.get_photo_layout, null);
                // The popup is created non-focusable and is made focusable below, before it is
                // shown.
                PopupWindow popupWindow = new PopupWindow(layout,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, false);
                Button photographButton = (Button) layout
                        .findViewById(R.id.photographButton);
                Button getPhototImageButton = (Button) layout
                        .findViewById(R.id.getPhototImageButton);
                Button cancelButton = (Button) layout
                        .findViewById(R.id.cancleButton);
                // On PopupWindow, setting a background drawable together with outside-touchable
                // lets a touch outside the popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                photographButton.setOnClickListener(
                        new PhotoPickPhotographClickListener(
                                ConversationPhotoPickItemClickListener.this, popupWindow));
                getPhototImageButton.setOnClickListener(
                        new PhotoPickGalleryClickListener(
                                ConversationPhotoPickItemClickListener.this, popupWindow));
                cancelButton.setOnClickListener(
                        new PhotoPickCancelClickListener(
                                ConversationPhotoPickItemClickListener.this, popupWindow));
                // The popup is shown at the bottom of the window that holds the grid, with zero x
                // and y offsets.
                popupWindow.showAtLocation(activity.gridView, Gravity.BOTTOM,
                        0, 0);
            }
        }
    }
}
