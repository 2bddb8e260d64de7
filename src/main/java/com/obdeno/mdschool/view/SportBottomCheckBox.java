/*
 * On/off switch drawn as an image, which shows one of two drawables for its state and flips on
 * every click. Created in code with only a Context it starts off; created with attributes, as from
 * XML, it starts on.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

/**
 * 底部开关
 */
public class SportBottomCheckBox extends ImageView {

    boolean checked = false;
    /**
     * Null by default; clicks skip the callback until a listener is set.
     */
    OnCheckChangeListener listener;
    
    //初始关
    public SportBottomCheckBox(Context context) {
        super(context);
        setChecked(false);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is flipped first, so the listener receives the new value.
                setChecked(!checked);
                if(listener != null) {
                    listener.onCheckChanged(v, checked);
                }
            }
        });
    }

    //初始开
    public SportBottomCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChecked(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
                if(listener != null) {
                    listener.onCheckChanged(v, checked);
                }
            }
        });
    }
    
    public boolean isChecked() {
        return checked;
    }
    public OnCheckChangeListener getOnCheckChangeListener() {
        return listener;
    }
    public void setOnCheckChangeListener(OnCheckChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Updates the state and the image without notifying the listener; only clicks notify. Checked
     * shows bottom_switch_n and unchecked shows bottom_switch_f.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            setImageResource(R.drawable.bottom_switch_n); 
        } else {
            setImageResource(R.drawable.bottom_switch_f);
        }
        invalidate();
    }
    public static interface OnCheckChangeListener {
        public void onCheckChanged(View v, boolean isChecked);
    }
}
