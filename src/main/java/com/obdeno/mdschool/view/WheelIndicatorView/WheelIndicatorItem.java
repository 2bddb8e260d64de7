/*
 * Holds one ring segment's colour and its weight, which is measured against the sum of all items'
 * weights.
 */
package com.obdeno.mdschool.view.WheelIndicatorView;

public class WheelIndicatorItem {
    private float weight;
    private int color;

    public WheelIndicatorItem() {
        this.weight = 0f;
    }


    public WheelIndicatorItem(float weight, int color) {
        // Only negative weights are rejected; zero is allowed, as in the no-argument constructor,
        // whose colour stays 0.
        if (weight < 0) {
            throw new IllegalArgumentException("weight value should be positive");
        }
        this.weight = weight;
        this.color = color;
    }

    public float getWeight() {
        return weight;
    }


    public int getColor() {
        return color;
    }


}
