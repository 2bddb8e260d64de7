/*
 * Dismisses the popup when a touch lands outside it.
 */
package com.obdeno.mdschool.util.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * 点击窗口外部时关闭弹出窗口.
 */
class DismissTouchListener implements View.OnTouchListener{
	
	final BasePopupWindow popup;
	
	DismissTouchListener(BasePopupWindow popup){
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Consumes only outside touches; other events return false, so the popup handles them
		// normally.
		if(event.getAction() == MotionEvent.ACTION_OUTSIDE){
            popup.dismiss();
			return true;
		}
		return false;
	}
	
}
