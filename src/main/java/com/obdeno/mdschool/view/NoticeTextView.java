package com.obdeno.mdschool.view;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.widget.LinearLayout;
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
        // The available width is derived from 650 scaled by densityDpi/160, not from this view's
        // measured width.
        float screenWidth = MetricsUtil.toPxHeight((int) (650.0 * MetricsUtil.densityDpi / 160.0));
        // The parent must be a LinearLayout or this cast throws.
        float paddingLeft = ((LinearLayout) getParent()).getPaddingLeft();
        float paddingRight = ((LinearLayout) getParent()).getPaddingRight();
        
        float drawableWidth = screenWidth - paddingLeft - paddingRight;
        float oneLineHeight = getPaint().getFontMetrics().descent - getPaint().getFontMetrics().ascent;
        // Lines are estimated as total text width over the available width, rounded up: 1500 px of
        // text in 600 px gives 3 lines. Explicit line breaks are not counted, and empty text gives
        // 0.
        int linesCount = (int) Math.ceil(getPaint().measureText(text) / drawableWidth);
        return linesCount * oneLineHeight;
    }

}
