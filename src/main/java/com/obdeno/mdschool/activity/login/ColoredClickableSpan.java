/*
 * Clickable text span that draws in a fixed green color without the underline ClickableSpan
 * normally adds; clicking it performs no action.
 */
package com.obdeno.mdschool.activity.login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** 重写点击事件的文本类，去除下划线 */
class ColoredClickableSpan extends ClickableSpan {

	final RegisteredTestActivity activity;

	ColoredClickableSpan(RegisteredTestActivity activity) {
		this.activity = activity;
	}

	@Override
	public void updateDrawState(TextPaint ds) {// 改变样式
		// The default link styling is applied first, then color and underline are overridden on
		// top of it.
		super.updateDrawState(ds);
		ds.setColor(Color.parseColor("#7fa33c"));
		ds.setUnderlineText(false);
	}

	@Override
	public void onClick(View widget) {
	}
}
