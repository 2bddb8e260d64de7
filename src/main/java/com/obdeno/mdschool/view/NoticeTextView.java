package com.obdeno.mdschool.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.TextView;

import com.obdeno.mdschool.util.MetricsUtil;

public class NoticeTextView extends TextView {
    private Context context;

    public NoticeTextView(Context context) {
        super(context);
        this.context = context;
        MetricsUtil.initMetrics(context);
    }

    public NoticeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        MetricsUtil.initMetrics(context);
    }

    public NoticeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        MetricsUtil.initMetrics(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        Layout layout = getLayout();
        // getLayout() is null before text layout exists; then super's measured height stands.
        if(layout != null) {
            int height = (int)FloatMath.ceil(measureTextHeight(getText().toString()))
            + getCompoundPaddingTop() + getCompoundPaddingBottom();
            // The estimated text height plus compound paddings plus 5 px replaces super's height;
            // the width is kept.
            setMeasuredDimension(getMeasuredWidth(), height + 5);
        }
    }

    // 计算文本总高度
    private float measureTextHeight(String text) {
        // The available width is this view's measured width less its own compound paddings.
        float screenWidth = getMeasuredWidth();
        float drawableWidth = screenWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float oneLineHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        // Lines are estimated per paragraph as its text width over the available width, rounded up
        // (at least 1): 1500 px of text in 600 px gives 3 lines. Empty text gives 0.
        int linesCount = 0;
        if (text.length() > 0) {
            for (String paragraph : text.split("\n", -1)) {
                linesCount += Math.max(1, (int) Math.ceil(getPaint().measureText(paragraph) / drawableWidth));
            }
        }
        return linesCount * oneLineHeight;
    }

}
