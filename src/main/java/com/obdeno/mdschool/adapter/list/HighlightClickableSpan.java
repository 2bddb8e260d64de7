/*
 * Draws a span of text in a fixed color without the default link underline.
 */
package com.obdeno.mdschool.adapter.list;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class HighlightClickableSpan extends ClickableSpan {
	final PersonalDynamicAdapter adapter;

	HighlightClickableSpan(PersonalDynamicAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Calling super first applies the default link styling, which the next two lines then
		// override.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#fc550d"));
		ds.setUnderlineText(false); // 去掉下划线
	}

	@Override
	public void onClick(View widget) {
		
	}
}
