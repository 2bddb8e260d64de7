/*
 * Tick box built on ImageView. Its checked flag is mirrored into the selected state, so the state
 * drawables can show it. The click listener set in the constructor is a
 * WaterFallCheckBoxClickListener.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** Album tick box: a tap flips it (shown through the selected state) and tells the listener. */
public class WaterFallCheckBox extends ImageView {

    public interface OnCheckChangeListener {
        void onCheckChanged(View checkCompound, boolean isChecked);
    }

    /**
     * These fields have package access, so classes in the same package can read them.
     */
    boolean checked;
    OnCheckChangeListener onCheckedChangeListener;

    public WaterFallCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new WaterFallCheckBoxClickListener(this));
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The selected state is kept equal to checked. This call does not notify
     * onCheckedChangeListener.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
    }

    public void setOnCheckChangeListener(OnCheckChangeListener l) {
        onCheckedChangeListener = l;
    }
}
