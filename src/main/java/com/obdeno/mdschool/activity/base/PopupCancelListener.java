/*
 * Only dismisses the popup it was built with; it sends no request and starts no activity.
 */
package com.obdeno.mdschool.activity.base;

import android.view.View;
import android.widget.PopupWindow;

/** The photo popup's cancel button. */
class PopupCancelListener implements View.OnClickListener {
    final PopupWindow popup;

    PopupCancelListener(android.app.Activity host, PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
