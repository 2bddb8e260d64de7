/*
 * Turns an index into the number minValue + index, written with String.format when a format is set
 * and as a plain integer otherwise, and reports how many numbers the inclusive range holds.
 */
package com.obdeno.mdschool.view.antistatic.spinnerwheellib.adapters;

import android.content.Context;

/** The numbers from the min to the max value, both included; item 0 is the min value. */
public class NumericWheelAdapter {
    protected final Context context;
    protected int itemResource, itemTextResource;
    /**
     * Only maxValue has an initializer; minValue starts at 0, and both constructors overwrite the
     * two anyway.
     */
    private int minValue, maxValue = 9;
    private final String format;

    public NumericWheelAdapter(Context context, int itemResource, int itemTextResource) {
        // Chains to the protected constructor with the range 0..9 and no format, then sets the two
        // layout ids, which that constructor does not take.
        this(context, 0, 9, null);
        this.itemResource = itemResource;
        this.itemTextResource = itemTextResource;
    }

    protected NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.context = context;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getItemsCount() {
        // The range includes both ends: min 3 and max 7 give 7 - 3 + 1 = 5 items.
        return maxValue - minValue + 1;
    }

    public CharSequence getItemText(int index) {
        // The index is not checked against the range: with min 10, index 2 gives 12, and a format
        // such as "%02d" turns 5 into "05".
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }

    public int getItemResource() {
        return itemResource;
    }

    public int getItemTextResource() {
        return itemTextResource;
    }

    /** The item layout and the id of its TextView. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setItemTextResource(int itemTextResource) {
        this.itemTextResource = itemTextResource;
    }
}
