/*
 * Hands an AlertDialog to its listener so the listener can close it later.
 */
package com.obdeno.chat.ui.listener;

import android.app.AlertDialog;

/**
 * 点击对话框button
 *
 */
public interface DismissCallBack {
    void bindDialog(AlertDialog dialog);
}
