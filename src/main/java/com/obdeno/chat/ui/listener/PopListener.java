/*
 * Combines popup binding with click handling for popup menu listeners.
 */
package com.obdeno.chat.ui.listener;

import android.view.View;

public interface PopListener extends DismissPopCallBack, View.OnClickListener {

}
