package com.obdeno.mdschool.view.kankan.wheel.widget.adapters;

import android.content.Context;

/** The numbers min..max, shown with the format (String.format) when one is given. */
public class NumericWheelAdapter extends com.obdeno.mdschool.view.antistatic.spinnerwheellib.adapters.NumericWheelAdapter {

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        super(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context, minValue, maxValue, format);
    }
}
