/*
 * Clickable span that draws its text in a fixed color without an underline and takes no action on
 * click.
 */
package com.obdeno.mdschool.activity.my;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Span点击Listener类
 * 
 */
class PersonalSpanClickListener extends ClickableSpan {
	final PersonalActivity activity;

	PersonalSpanClickListener(PersonalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		// Set after super, which applies the link color and underline, so these values override
		// it.
		ds.setColor(Color.parseColor("#7D8E2E"));
		ds.setUnderlineText(false); // 去掉下划线
	}

	@Override
	public void onClick(View v) {
		// 空实现
	}
}
