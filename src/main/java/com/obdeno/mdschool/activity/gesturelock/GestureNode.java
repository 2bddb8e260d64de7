/*
 * Holds the bounds, centre, grid index and display state of one gesture node, and keeps its
 * ImageView's background in step with that state.
 */
package com.obdeno.mdschool.activity.gesturelock;

import android.widget.ImageView;

import com.obdeno.mdschool.R;

/**
 * 用于记录手势中节点的坐标、状态
 */
public class GestureNode {

    /** 节点的四个边缘的坐标值*/
    private int left;
    private int right;
    private int top;
    private int bottom;
    /** 节点的中心坐标*/
    private int centerX;
    private int centerY;
    /** 表示第几个节点*/
    private int index;
    /** 节点的状态：相应资源中的三个图片之一*/
    private int state;
    
    private ImageView imageView;
    
    /**
     * The image view must be non-null before setState is called with 0, 1 or 2, since those states
     * draw through it.
     */
    public GestureNode(int left,int right,int top,int bottom,ImageView iamgeview,int index){
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
        // Centres use integer division: left 0 and right 101 give centerX 50.
        centerX = (this.left + this.right)/2;
        centerY = (this.top +this.bottom)/2;
        this.imageView = iamgeview;
        this.index = index;
    }

    public int getLeft() {
        return left;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public int getBottom() {
        return bottom;
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getIndex(){
        return index;
    }

    public int getState() {
        return state;
    }

    /**
     * Stores the state first and then swaps the drawable: 0 normal, 1 pressed, 2 wrong; any other
     * value is stored but leaves the image unchanged.
     */
    public void setState(int state) {
        this.state = state;
        switch (state){
            case 0:
            	imageView.setBackgroundResource(R.drawable.gesture_node_normal);
                break;
            case 1:
            	imageView.setBackgroundResource(R.drawable.gesture_node_pressed);
                break;
            case 2:
            	imageView.setBackgroundResource(R.drawable.gesture_node_wrong);
                break;
            default:break;
        }
    }
}
