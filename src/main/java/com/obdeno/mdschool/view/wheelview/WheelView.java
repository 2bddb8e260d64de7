/*
 * Feeds the shared abstract wheel its items from a WheelAdapter. Each change notification goes
 * first to the base class, then to every listener registered here. With no adapter set, the wheel
 * reports zero items.
 */
package com.obdeno.mdschool.view.wheelview;

import android.content.Context;
import android.util.AttributeSet;

import com.obdeno.mdschool.view.antistatic.spinnerwheellib.AbstractWheel;

import java.util.ArrayList;
import java.util.List;

/** The venue filter's wheel: the shared wheel showing a WheelAdapter's items. */
public class WheelView extends AbstractWheel {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private WheelAdapter adapter;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // A redraw is requested so the new adapter's items appear.
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void addChangingListener(OnWheelChangedListener l) {
        changingListeners.add(l);
    }

    @Override
    protected int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    @Override
    protected CharSequence itemText(int index) {
        // Needs an adapter to be set; the text comes straight from it.
        return adapter.getItem(index);
    }

    @Override
    protected void notifyChanged(int oldValue, int newValue) {
        super.notifyChanged(oldValue, newValue);
        // Listeners run in the order they were added, and one added twice is called twice.
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, oldValue, newValue);
    }
}
