/*
 * Holds a bitmap together with a rotation in degrees and derives from them a drawing matrix and
 * the width and height the bitmap occupies once rotated. Rotation starts at 0 and is stored
 * exactly as given, never normalised.
 */
package com.obdeno.mdschool.util.cropimge;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * 封装Bitmap和记录其角度的容器类
 */
public class RotatableBitmap {
    private Bitmap bitmap;
    private int rotation;

    public RotatableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.rotation = 0;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public int getRotation() {
        return this.rotation;
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * 获取旋转矩阵
     */
    
    public Matrix getRotationMatrix() {
        // Centres the bitmap on the origin, rotates it, then moves it to the centre of the rotated
        // bounds: a 400x300 bitmap at 90 degrees gives translate(-200,-150), rotate,
        // translate(150,200). With rotation 0 the identity matrix is returned.
        Matrix matrix = new Matrix();

        if (rotation != 0) {
            matrix.preTranslate(-(this.bitmap.getWidth() / 2), -(this.bitmap.getHeight() / 2));
            matrix.postRotate(this.rotation);
            matrix.postTranslate(getRotatedWidth() / 2, getRotatedHeight() / 2);
        }

        return matrix;
    }

    
    /**
     * True for odd multiples of 90, where width and height swap: 90 and 270 give 1 and 3, which
     * are odd, and 180 gives 2. Because of integer division, 45 gives 0 and counts as no turn.
     */
    public boolean isQuarterTurn() {
        return (rotation / 90) % 2 != 0;
    }
    
    public int getRotatedHeight() {
        return isQuarterTurn() ? this.bitmap.getWidth() : this.bitmap.getHeight();
    }

    
    public int getRotatedWidth() {
        return isQuarterTurn() ? this.bitmap.getHeight() : this.bitmap.getWidth();
    }
}
