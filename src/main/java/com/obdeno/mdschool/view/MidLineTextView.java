/*
 * TextView that draws a horizontal line across its vertical middle, on top of the text. Whether
 * the line shows and its colour come from the MidLineTextView styleable attributes. The one- and
 * two-argument constructors delegate to the three-argument one, which reads those attributes once
 * and sets up the paint.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obdeno.mdschool.R;

/**
 * 中划线TextView
 */
public class MidLineTextView extends TextView {
    private Paint linePaint = new Paint();
    private boolean midLine;

    public MidLineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        // The line is on by default, and the colour falls back to orange when unset.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MidLineTextView);
        midLine = a.getBoolean(R.styleable.MidLineTextView_midLine, true);
        String colorString = a.getString(R.styleable.MidLineTextView_midLineColor);
        a.recycle();
        
        //Paint初始化
        if(colorString == null) {//默认橙色 
            colorString = "#ec5415";
        }
        // Color.parseColor throws IllegalArgumentException if the attribute holds text it cannot
        // parse. The stroke width is in pixels.
        linePaint.setColor(Color.parseColor(colorString));
        linePaint.setStrokeWidth(4f);


        
    }
    public MidLineTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MidLineTextView(Context context) {
        this(context, null);
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        // The line is drawn after super so that it lies over the text. With a height of 41,
        // integer division puts the line at y 20.
        super.onDraw(canvas);
        if(midLine) {
            canvas.drawLine(0, getHeight()/2, getWidth(), getHeight()/2, linePaint); // 画中划线
        }
    }
    

    public void setMidLine(boolean midLine) {
        // Redraws only when the value actually changes.
        if(this.midLine != midLine) {
            this.midLine = midLine;
            invalidate();
        }
    }
}
