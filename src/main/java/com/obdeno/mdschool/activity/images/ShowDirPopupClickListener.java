/*
 * Opens the directory popup just below the bottom bar with the anim_popup_dir style and dims the
 * window to 0.3 alpha. PopupDismissListener restores full alpha when the popup closes.
 */
package com.obdeno.mdschool.activity.images;

import android.view.View;
import android.view.WindowManager;

import com.obdeno.mdschool.R;

class ShowDirPopupClickListener implements View.OnClickListener {
    final ImagesMainActivity activity;

    ShowDirPopupClickListener(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dirPopup.setAnimationStyle(R.style.anim_popup_dir);
        activity.dirPopup.showAsDropDown(activity.bottomBar, 0, 0);

        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = .3f;
        activity.getWindow().setAttributes(lp);
    }
}
