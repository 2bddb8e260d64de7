/*
 * Extends the shared wheel in two ways. It keeps its own typed reference to the numeric adapter.
 * It also sends each scrolling start and finish notice to every registered listener, in the order
 * they were added.
 */
package com.obdeno.mdschool.view.kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.obdeno.mdschool.view.antistatic.spinnerwheellib.AbstractWheel;
import com.obdeno.mdschool.view.kankan.wheel.widget.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/** The date dialogs' wheel: the shared wheel with a view adapter and scrolling listeners. */
public class WheelView extends AbstractWheel {
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private NumericWheelAdapter viewAdapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewAdapter(NumericWheelAdapter adapter) {
        // Kept here so getViewAdapter can return the narrower kankan adapter type without a cast;
        // the base class still gets the same adapter.
        viewAdapter = adapter;
        super.setViewAdapter(adapter);
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void addScrollingListener(OnWheelScrollListener l) {
        scrollingListeners.add(l);
    }

    @Override
    protected void notifyScrolling(boolean started) {
        for (OnWheelScrollListener l : scrollingListeners) {
            // One started flag chooses the same callback for every listener in a pass.
            if (started) l.onScrollingStarted(this);
            else l.onScrollingFinished(this);
        }
    }
}
