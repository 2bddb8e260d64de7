/*
 * ClickableSpan that ShowSportDialog uses to draw a range of text in orange (#FC4F00) with no
 * underline. Clicking the range does nothing.
 */
package com.obdeno.mdschool.view.dialog;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class HighlightSpan extends ClickableSpan {
	final ShowSportDialog dialog;

	HighlightSpan(ShowSportDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View widget) {
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		// super applies the default link colour and underline first, and the two calls after it
		// override both.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#FC4F00"));
		ds.setUnderlineText(false);
	}
}
