/*
 * Runs on every layout pass and compares the root view's height with the visible window frame.
 */
package com.obdeno.mdschool.activity.base;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/** While the soft keyboard covers the screen, scrolls the root up so scrollToView stays visible. */
class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseActivity activity;
    final View root;
    final View scrollToView;

    KeyboardLayoutListener(BaseActivity a, View root, View scrollToView) {
        activity = a;
        this.root = root;
        this.scrollToView = scrollToView;
    }

    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();
        root.getWindowVisibleDisplayFrame(rect);
        // Height hidden below the visible frame, in pixels.
        int hidden = root.getRootView().getHeight() - rect.bottom;
        // More than 100 px counts as the keyboard being open; a smaller gap resets the scroll.
        if (hidden > 100) {
            int[] location = new int[2];
            scrollToView.getLocationInWindow(location);
            // How far the view's bottom lies below the visible bottom. Example: view bottom 1350
            // and visible bottom 1200, so the root scrolls 150 px further.
            int scrollHeight = (location[1] + scrollToView.getHeight()) - rect.bottom;
            if (scrollHeight > 0) {
                root.scrollTo(0, root.getScrollY() + scrollHeight);
            }
        } else {
            // With the keyboard gone, the root returns to its unscrolled position.
            root.scrollTo(0, 0);
        }
    }
}
