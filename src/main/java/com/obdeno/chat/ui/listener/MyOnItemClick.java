/*
 * Item click callback that passes the clicked view, its position and an extra int id.
 */
package com.obdeno.chat.ui.listener;

import android.view.View;

/**
 * GridView item对话框button
 *
 */
public interface MyOnItemClick {
    void onItemClick(View view, int position, int id);
}
