package com.obdeno.chat.ui.listener;

import android.view.View;

/**
 * 监听
 *
 */
public interface BaseListener extends DismissCallBack, View.OnClickListener {

}
