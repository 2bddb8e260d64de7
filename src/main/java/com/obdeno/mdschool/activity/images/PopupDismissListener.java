/*
 * Runs when the directory popup closes and resets the activity window's alpha to fully opaque,
 * undoing the 0.3 dimming set when ShowDirPopupClickListener opened it.
 */
package com.obdeno.mdschool.activity.images;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final ImagesMainActivity activity;

    PopupDismissListener(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0f;
        activity.getWindow().setAttributes(lp);
    }
}
