/*
 * Styles a span of clickable text in a fixed green with no underline.
 */
package com.obdeno.mdschool.activity.login;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class GreenLinkSpanFirst extends ClickableSpan {

    final RegisteredTestActivity activity;

    GreenLinkSpanFirst(RegisteredTestActivity registeredTestActivity) {
        this.activity= registeredTestActivity;
    }

    public void updateDrawState(TextPaint textPaint) {
        // super applies the default link color and underline first, so the two calls after it
        // override both.
        super.updateDrawState(textPaint);
        textPaint.setColor(Color.parseColor("#7fa33c"));
        textPaint.setUnderlineText(false);
    }

    public void onClick(View view) {
    }
}
