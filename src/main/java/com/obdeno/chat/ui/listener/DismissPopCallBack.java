/*
 * Hands a PopupWindow to its listener so a click handler can close it.
 */
package com.obdeno.chat.ui.listener;

import android.widget.PopupWindow;

/**
 * 点击对话框button
 *
 */
public interface DismissPopCallBack {
    void bindPop(PopupWindow popupWindow);
}
