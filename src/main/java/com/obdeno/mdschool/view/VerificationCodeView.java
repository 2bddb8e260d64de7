/*
 * Draws a random code with noise lines. refreshCode picks new characters from CHARS and a new
 * seed. onDraw reseeds its own Random from that seed, so every redraw of the same code shows the
 * same lines, colours and offsets until the next refresh. getvCode returns the characters for
 * comparison with the user's input.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.obdeno.mdschool.R;

import java.util.Random;

/** Picture of a random code (codeNumber letters and digits, default 4) over noise lines; refreshCode draws a new one. */
public class VerificationCodeView extends View {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int codeNumber;
    private String vCode = "";
    /**
     * Drawing uses only this seed, which keeps redraws stable.
     */
    private long seed;

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VerificationCodeView);
        // This is read once, so the code length is fixed for the view's lifetime.
        codeNumber = a.getInt(R.styleable.VerificationCodeView_codeNumber, 4);
        a.recycle();
        refreshCode();
    }

    public String getvCode() {
        return vCode;
    }

    public void refreshCode() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < codeNumber; i++) b.append(CHARS.charAt(random.nextInt(CHARS.length())));
        vCode = b.toString();
        seed = random.nextLong();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A fresh Random from the saved seed replays the same sequence on each draw.
        Random r = new Random(seed);
        int w = getWidth(), h = getHeight();
        canvas.drawColor(Color.rgb(0xee, 0xee, 0xee));
        paint.setStrokeWidth(2);
        for (int i = 0; i < 6; i++) {
            paint.setColor(Color.rgb(r.nextInt(200), r.nextInt(200), r.nextInt(200)));
            // The bounds use w + 1 and h + 1 because nextInt needs a positive bound. A zero-sized
            // view then draws at 0 rather than throwing.
            canvas.drawLine(r.nextInt(w + 1), r.nextInt(h + 1), r.nextInt(w + 1), r.nextInt(h + 1), paint);
        }
        paint.setTextSize(h * 0.6f);
        // The width is split into length + 1 steps. At width 200 with 4 characters, step is 40 and
        // the characters start at x = 20, 60, 100 and 140.
        float step = w / (float) (vCode.length() + 1);
        for (int i = 0; i < vCode.length(); i++) {
            paint.setColor(Color.rgb(r.nextInt(150), r.nextInt(150), r.nextInt(150)));
            // Text colour channels stay below 150. The baseline jitters around 0.7 of the height;
            // at h 50 it is 35 plus nextInt(11) minus 5, giving 30 to 40.
            canvas.drawText(String.valueOf(vCode.charAt(i)), step * (i + 0.5f), h * 0.7f + r.nextInt(h / 5 + 1) - h / 10, paint);
        }
    }
}
