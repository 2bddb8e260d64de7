/*
 * Turns a bitmap into a circular one by cutting a centred square of its shorter side and masking
 * it with a circle.
 */
package com.obdeno.mdschool.util.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

public class CircleImageUtil {
	
    /**
            * 转换图片成圆形
            * @param bitmap 传入Bitmap对象
            * @return
            */
    public static Bitmap toCircleBitmap(Bitmap bitmap) {
        // For 300×200, roundPx is 100 and clip is 50, so the source rect 50,0–250,200 is drawn
        // into a 200×200 output. Integer division drops halves, so an odd difference such as
        // 301×200 gives a 201-wide source scaled into 200.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx;
        float left,top,right,bottom,dst_left,dst_top,dst_right,dst_bottom;
        if (width <= height) {
            roundPx = width / 2;
            top = 0;
            bottom = width;
            left = 0;
            right = width;
            height = width;
            dst_left = 0;
            dst_top = 0;
            dst_right = width;
            dst_bottom = width;
        } else {
            roundPx = height / 2;
            float clip = (width - height) / 2;
            left = clip;
            right = width - clip;
            top = 0;
            bottom = height;
            width = height;
            dst_left = 0;
            dst_top = 0;
            dst_right = height;
            dst_bottom = height;
        }
 
        Bitmap output = Bitmap.createBitmap(width,
                height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
 
        final int color = 0xffffffff;
        final Paint paint = new Paint();
        final Rect src = new Rect((int)left, (int)top, (int)right, (int)bottom);
        final Rect dst = new Rect((int)dst_left, (int)dst_top, (int)dst_right, (int)dst_bottom);
        final RectF rectF = new RectF(dst);
 
        paint.setAntiAlias(true);
 
        // Starts from a fully transparent canvas, so pixels outside the circle stay transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        paint.setStrokeWidth(4);
        // A rounded rect whose radius is half its side is a circle, and this paints it as the
        // opaque mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);// 画圆角
        // SRC_IN keeps the source bitmap only where the mask is already drawn.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint); //以Mode.SRC_IN模式合并bitmap和已经draw了的Circle
        return output;
    }
}
