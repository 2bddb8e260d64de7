/*
 * Vertical number wheel drawn as text rows, not child views. An optional NumericWheelAdapter
 * supplies the count and text, and its item layout can set the text size and colour. Drags build
 * up an offset. Each whole item height moves currentItem by one through setCurrentItem, which
 * wraps or clamps it and notifies the listeners. On release, an offset over half an item adds one
 * more step. notifyScrolling brackets each touch gesture for subclasses.
 */
package com.obdeno.mdschool.view.antistatic.spinnerwheellib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdeno.mdschool.view.antistatic.spinnerwheellib.adapters.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: shows the visible items around the current one; dragging by one item height
 * moves the current item by one (around the ends when cyclic) and tells the listeners. The wheel
 * classes of the other packages build on this one.
 */
public class AbstractWheel extends View {
    /**
     * Every listener in this list is called on each change of currentItem, in the order added.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The row height is fixed at 36 dp, so at density 2 it is 72 px.
     */
    private final float itemHeight;
    private NumericWheelAdapter viewAdapter;
    /**
     * The current item's row is drawn in itemColor and all other rows in gray.
     */
    private int currentItem, visibleItems = 5, itemColor = Color.BLACK;
    private boolean cyclic;
    /**
     * dragged is the finger's travel not yet turned into item steps. It shifts every row so the
     * wheel follows the finger.
     */
    private float lastY, dragged;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        itemHeight = 36 * d;
        paint.setTextSize(18 * d);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Items are drawn in the text size and colour of the adapter's item layout, when it has one. */
    public void setViewAdapter(NumericWheelAdapter adapter) {
        // The item layout is inflated without a parent, only to read the text size and colour.
        // Resource 0 skips it and keeps the defaults.
        viewAdapter = adapter;
        View item = adapter.getItemResource() == 0 ? null
                : LayoutInflater.from(getContext()).inflate(adapter.getItemResource(), null);
        View text = item == null ? null : item.findViewById(adapter.getItemTextResource());
        if (text instanceof TextView) {
            paint.setTextSize(((TextView) text).getTextSize());
            itemColor = ((TextView) text).getCurrentTextColor();
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener l) {
        changingListeners.add(l);
    }

    protected int itemsCount() {
        // Without an adapter the wheel counts as empty, which makes setCurrentItem and onDraw do
        // nothing.
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    protected CharSequence itemText(int index) {
        // This needs an adapter. onDraw only calls it when the count is positive, which implies
        // one is set.
        return viewAdapter.getItemText(index);
    }

    /** Tells the listeners of the subclass's type; this one's go through onChanged(AbstractWheel..). */
    protected void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener l : changingListeners) l.onChanged(this, oldValue, newValue);
    }

    /**
     * This is an empty hook: true on touch down, false on up or cancel.
     */
    protected void notifyScrolling(boolean started) {
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        // An empty wheel ignores the call and keeps its current item.
        if (count == 0) return;
        // In cyclic mode the index wraps around. With 10 items, -1 becomes 9 and 12 becomes 2.
        // Otherwise it is clamped to the ends.
        if (cyclic) index = ((index % count) + count) % count;
        else index = Math.max(0, Math.min(count - 1, index));
        // Setting the same item again redraws nothing and notifies no one.
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        notifyChanged(old, index);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is visibleItems rows. With 5 rows at 72 px that is 360 px, limited by
        // the parent's spec.
        int h = resolveSize((int) (itemHeight * visibleItems), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        float mid = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        // The two lines border the centre row, which holds the current item when no drag is in
        // progress.
        canvas.drawLine(0, mid - itemHeight / 2, getWidth(), mid - itemHeight / 2, paint);
        canvas.drawLine(0, mid + itemHeight / 2, getWidth(), mid + itemHeight / 2, paint);
        // One extra row is drawn beyond each end, so rows sliding in during a drag already have
        // text. With 5 visible rows, i runs from -3 to 3.
        for (int i = -visibleItems / 2 - 1; i <= visibleItems / 2 + 1 && count > 0; i++) {
            int index = currentItem + i;
            if (cyclic) index = ((index % count) + count) % count;
            else if (index < 0 || index >= count) continue;
            paint.setColor(i == 0 ? itemColor : Color.GRAY);
            // The text size / 3 term lowers the baseline so the glyphs sit roughly centred on
            // their row.
            float y = mid + i * itemHeight + dragged + paint.getTextSize() / 3;
            canvas.drawText(String.valueOf(itemText(index)), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled wheel returns false and so does not get the rest of the gesture.
        if (!isEnabled()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragged = 0;
                // This stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                notifyScrolling(true);
                break;
            case MotionEvent.ACTION_MOVE:
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // Dragging down moves to earlier items. With a 72 px row, dragged = 150 takes two
                // steps of -1 and leaves 6. At a non-cyclic end the step is still taken off
                // dragged, though setCurrentItem clamps the item.
                while (Math.abs(dragged) >= itemHeight) {
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * itemHeight;
                    setCurrentItem(currentItem + step);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A leftover of more than half a row counts as one more step, so the wheel settles
                // on the nearest item; dragged is then cleared.
                if (Math.abs(dragged) > itemHeight / 2) setCurrentItem(currentItem + (dragged > 0 ? -1 : 1));
                dragged = 0;
                invalidate();
                notifyScrolling(false);
                break;
        }
        // Consuming every event while enabled keeps the move and up events coming.
        return true;
    }
}
